package app.util.kotlin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers that CollectionsKt forwards to; each returns a new list and leaves its
 * argument as it was.
 */
public class CollectionsKtBase {

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        // Sized for one more element than the collection holds, so the final add does not regrow
        // the list.
        List<T> result = new ArrayList<T>(collection.size() + 1);
        result.addAll(collection);
        result.add(element);
        return result;
    }

    /**
     * Copies in iteration order, keeping duplicates and nulls.
     */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        List<T> result = new ArrayList<T>();
        for (T item : iterable) {
            result.add(item);
        }
        return result;
    }

    /**
     * A new list, so changes to it never reach the argument.
     */
    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return new ArrayList<T>(collection);
    }
}
