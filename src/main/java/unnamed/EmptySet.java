/*
 * A persistent set with no elements: isEmpty is always true, iteration uses a shared empty
 * iterator, and find returns null for any key.
 */
package unnamed;

import java.util.Iterator;

public final class EmptySet implements PersistentSet {
    @Override
    public final String toString() {
        return "EMPTY";
    }

    @Override
    public final boolean contains(ElementKey key) {
        // Membership goes through the shared default check instead of a constant false.
        return CollectionsJvm.containsDefault(this, key);
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final OptionalValue find(ElementKey key) {
        return null;
    }
}
