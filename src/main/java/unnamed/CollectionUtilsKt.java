/*
 * Converts any Iterable into a list, a mutable list or a set, and picks the cheapest result by
 * checking whether the input is a Collection and how many elements it has. For zero elements,
 * toList and toSet return a shared empty instance, and for one they return a single-element
 * instance; otherwise they copy the elements through toCollection or the ArrayList copy
 * constructor. Each entry point rejects a null argument with an exception before doing any work.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Conversions from iterables to collections, lists and sets.
 */

public class CollectionUtilsKt extends CollectionsBase {

    /**
     * Appends all elements to the given destination collection.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> $this$toCollection, C destination) {
        Intrinsics.checkNotNullParameter($this$toCollection, "$this$toCollection");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // Adds elements in iteration order. A Set destination absorbs duplicates, so [a, b, a]
        // into a LinkedHashSet leaves {a, b}.
        for (T item : $this$toCollection)
            destination.add(item);

        return destination;
    }

    /**
     * Returns a read-only list with the elements of the iterable.
     */
    public static final <T> List<T> toList(Iterable<? extends T> $this$toList) {
        Intrinsics.checkNotNullParameter($this$toList, "$this$toList");

        if ($this$toList instanceof Collection) {
            Collection collection = (Collection) $this$toList;

            int size = collection.size();

            if (size != 0) {
                // With two or more elements, returns a fresh ArrayList copy, so later changes to
                // the source are not seen in the result.
                if (size != 1)
                    return toMutableList(collection);

                // With exactly one element, a List is read by get(0) and any other Collection by
                // its iterator, and the element is wrapped in a single-element list.
                return CollectionsKt.listOf(($this$toList instanceof List) ? (T) ((List) $this$toList).get(0) : $this$toList.iterator().next());
            } else return CollectionsKt.emptyList();
        } else
            return CollectionsKt.optimizeReadOnlyList(toMutableList($this$toList));
    }

    /**
     * Returns a new mutable list with the elements of the iterable.
     */
    @SuppressWarnings("unchecked")
    public static final <T> List<T> toMutableList(Iterable<? extends T> $this$toMutableList) {
        Intrinsics.checkNotNullParameter($this$toMutableList, "$this$toMutableList");

        // Collections go to the overload that copies in one step with a known size; other
        // iterables are walked element by element into a new ArrayList.
        if ($this$toMutableList instanceof Collection)
            return toMutableList((Collection) $this$toMutableList);

        return toCollection($this$toMutableList, new ArrayList<>());
    }

    /**
     * Returns a new mutable list with the elements of the collection.
     */
    public static final <T> List<T> toMutableList(Collection<? extends T> $this$toMutableList) {
        Intrinsics.checkNotNullParameter($this$toMutableList, "$this$toMutableList");

        return new ArrayList<>($this$toMutableList);
    }

    /**
     * Returns a read-only set with the elements of the iterable.
     */
    public static final <T> Set<T> toSet(Iterable<? extends T> $this$toSet) {
        Intrinsics.checkNotNullParameter($this$toSet, "$this$toSet");

        if ($this$toSet instanceof Collection) {
            Collection<? extends T> collection = (Collection<? extends T>) $this$toSet;

            int size = collection.size();

            if (size != 0) {
                // The LinkedHashSet is sized from the element count so it need not grow while
                // filling, and it keeps first-occurrence order, so [3, 1, 3] becomes {3, 1}.
                if (size != 1)
                    return toCollection($this$toSet, new LinkedHashSet<>(MapsKt.mapCapacity(collection.size())));

                return SetsKt.setOf(($this$toSet instanceof List) ? (T) ((List) $this$toSet).get(0) : $this$toSet.iterator().next());
            } else return SetsKt.emptySet();
        } else
            return SetsKt.optimizeReadOnlySet(toCollection($this$toSet, new LinkedHashSet<T>()));
    }
}
