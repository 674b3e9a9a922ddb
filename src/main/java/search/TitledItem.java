package search;

/**
 * An item of a searchable list: the title it shows and the full text a search matches.
 */
public interface TitledItem {
    String getTitle();

    /**
     * This may return null; PickerDialog then matches the title instead.
     */
    String getFullLabel();
}
