/*
 * Forwards setOf and its varargs elements to SetsKtCore.setOf.
 */
package app.util.kotlin;

import java.util.Set;

public final class SetsKt extends SetsKtBase {
    public static <T> Set<T> setOf(T... elements) {
        return SetsKtCore.setOf(elements);
    }
}
