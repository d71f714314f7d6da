/*
 * A shared empty indexed collection: its size is 0, get returns null for any index, set throws
 * IllegalStateException, and each iterator call returns a new EmptyIterator.
 */
package unnamed;


import java.util.Iterator;

public final class EmptyList extends IndexedCollection {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final void set(int index, Element element) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        return null;
    }

    @Override
    public final Iterator iterator() {
        return new EmptyIterator();
    }
}
