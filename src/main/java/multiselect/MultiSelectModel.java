package multiselect;

/** One choice of a {@link MultiSelectDialog}: the id handed back and the name shown. */
public class MultiSelectModel {
    /**
     * The dialog compares ids with equals, so equal ids count as one choice.
     */
    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
