/*
 * Static pass-throughs: plus, toList and toMutableList each forward their arguments unchanged to
 * the same-named CollectionsKtBase method and return its list.
 */
package app.util.kotlin;

import java.util.Collection;
import java.util.List;

public final class CollectionsKt extends CollectionsKtBase {

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        return CollectionsKtBase.plus(collection, element);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKtBase.toList(iterable);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return CollectionsKtBase.toMutableList(collection);
    }
}
