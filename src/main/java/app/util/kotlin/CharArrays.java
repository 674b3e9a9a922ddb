/*
 * Exposes CharArraysBase.single as a static call on this class.
 */
package app.util.kotlin;

public final class CharArrays extends CharArraysBase {
    public static char single(char[] chars) {
        return CharArraysBase.single(chars);
    }
}
