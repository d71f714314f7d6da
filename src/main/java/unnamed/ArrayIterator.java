/*
 * Adapts an object array to java.util.Iterator by delegating hasNext and next to an iterator from
 * the Kotlin runtime, which is built once in the constructor.
 */
package unnamed;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * Read-only array iterator backed by kotlin.jvm.internal.ArrayIterator; remove always throws.
 */
public final class ArrayIterator implements Iterator, KMappedMarker {

    public final Iterator iterator;

    public ArrayIterator(Object[] array) {
        // Holds a single forward pass over the array, so iterating again needs a new wrapper.
        this.iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(array);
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
