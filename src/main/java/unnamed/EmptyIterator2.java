/*
 * An iterator with no elements: hasNext returns false and next throws NoSuchElementException,
 * whatever the kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator2 implements Iterator {
    public final byte kind;
    /**
     * Shared kind-0 instance.
     */
    public static final EmptyIterator2 EMPTY = new EmptyIterator2((byte) 0);

    public EmptyIterator2(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                throw new NoSuchElementException();
            default:
                throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Only remove depends on the kind: kind 0, as in EMPTY, throws IllegalStateException, and
        // any other kind throws UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                throw new IllegalStateException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
