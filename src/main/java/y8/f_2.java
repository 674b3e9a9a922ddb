package y8;

/**
 * An item that the picker dialog lists by its title.
 */
public interface f_2 {
    String a();

    String getTitle();
}
