package app.util.kotlin;

import java.util.NoSuchElementException;

/**
 * Array helpers that CharArrays exposes.
 */
public class CharArraysBase {

    /** The only element; an empty array or one of more elements is an error. */
    public static char single(char[] chars) {
        // Empty and too-long arrays throw different exceptions: NoSuchElementException and
        // IllegalArgumentException.
        switch (chars.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return chars[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }
}
