package app.util.kotlin;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Set builders; SetsKtBase extends this class.
 */
public class SetsKtCore {

    /** The distinct elements in their first order; none gives an empty set. */
    public static <T> Set<T> setOf(T... elements) {
        if (elements.length == 0) {
            // The empty result is immutable, while any other result is a mutable LinkedHashSet, so
            // callers must not add to it.
            return Collections.emptySet();
        }
        return new LinkedHashSet<T>(Arrays.asList(elements));
    }
}
