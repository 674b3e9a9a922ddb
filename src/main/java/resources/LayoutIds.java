package resources;

import com.evlerix.indiv.hardgees.R;

/**
 * Layout of the info window a slide shows (MarkerInfoView).
 */
public final class LayoutIds {
    /**
     * The id comes from the generated R class of the imported app package.
     */
    public static final int infoWindow = R.layout.info_window;
}
