/*
 * Builds new insertion-ordered sets from an existing set without changing it: union adds the items
 * of an iterable, and plus adds one element.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class SetOps {
    public static LinkedHashSet union(Set set, Iterable iterable) {
        Number from = null;
        // Only a Collection reports its size in advance; for any other iterable the capacity
        // estimate is double the set's size.
        Collection otherSize = (iterable instanceof Collection ? (Collection) iterable : null);
        if (otherSize != null) {
            from = Integer.valueOf(set.size() + otherSize.size());
        }
        // For example, a set of 3 and a list of 4 size the table for 7 entries, while a set of 3
        // and a plain iterable size it for 6.
        int calculateInitialCapacity = MapsKt.mapCapacity(from != null ? from.intValue() : set.size() * 2);
        LinkedHashSet linkedHashSet = new LinkedHashSet(calculateInitialCapacity);
        linkedHashSet.addAll(set);
        CollectionsKt.addAll(linkedHashSet, iterable);
        return linkedHashSet;
    }

    public static LinkedHashSet plus(Set set, Object element) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        // An element already present keeps its first position, so the order stays the same.
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
