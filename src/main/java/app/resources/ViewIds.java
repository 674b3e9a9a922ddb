/*
 * Three fixed int ids, compile-time constants inlined wherever they are read.
 */
package app.resources;

public final class ViewIds
{
    public static final int VIEW_1 = 2131361794;
    public static final int VIEW_2 = 2131361805;
    public static final int VIEW_3 = 2131361817;
}
