/*
 * Four fixed int ids, compile-time constants copied into each class that reads them.
 */
package app.resources;

public final class DrawableIds
{
    public static final int DRAWABLE_1 = 2130837526;
    public static final int DRAWABLE_2 = 2130837527;
    public static final int DRAWABLE_3 = 2130837528;
    public static final int DRAWABLE_4 = 2130837529;
}
