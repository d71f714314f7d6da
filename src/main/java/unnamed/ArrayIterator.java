package unnamed;

import java.util.Iterator;

/**
 * Read-only array iterator backed by ArrayCursor; remove always throws.
 */
public final class ArrayIterator implements Iterator, ArrayIteratorBase {

    public final ArrayCursor iterator;

    public ArrayIterator(Object[] array) {
        this.iterator = new ArrayCursor(array);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
