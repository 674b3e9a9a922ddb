package y8;

import search.TitledItem;

/**
 * Told which item of a {@link PickerDialog} was tapped, and where it stands in the list the
 * dialog was given; the listener closes the dialog itself when it is done.
 */
public interface ItemSelectListener<T extends TitledItem> {
    /**
     * position comes from indexOf, so for equal items it is the position of the first one.
     */
    void onItemSelected(PickerDialog dialog, T item, int position);
}
