/*
 * Gathers the generated R ids of the info window layout's views under short names, so code that
 * looks these views up need not name R directly.
 */
package resources;

import com.evlerix.indiv.hardgees.R;

/**
 * Views of the info window layout (LayoutIds.infoWindow).
 */
public final class InfoViewIds {
    public static final int image = R.id.iw_image;
    public static final int title = R.id.iw_title;
    public static final int textContainer = R.id.iw_text_container;
    public static final int body = R.id.iw_body;
    public static final int footerLtr = R.id.iw_footer_ltr;
    public static final int footerRtl = R.id.iw_footer_rtl;
}
