/*
 * One fixed int id, a compile-time constant inlined wherever it is read.
 */
package app.resources;

public final class StringIds
{
    public static final int STRING_1 = 2131689473;
}
