package w8;

import android.content.Context;

import java.util.ArrayList;

import search.TitledItem;
import y8.ItemSelectListener;
import y8.PickerDialog;

/**
 * The picker the screens open for one choice from a list (area, country, category, form option):
 * a {@link PickerDialog} over the given items.
 */
public class AreaPickerDialog<T extends TitledItem> extends PickerDialog<T> {
    /**
     * Passes PickerDialog's arguments unchanged. Null items give an empty list, and a null
     * cancelText gives the platform's Cancel.
     */
    public AreaPickerDialog(Context context, String title, String searchHint, String cancelText,
                            ArrayList<T> items, ItemSelectListener<T> listener) {
        super(context, title, searchHint, cancelText, items, listener);
    }
}
