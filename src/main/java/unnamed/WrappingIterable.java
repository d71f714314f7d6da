/*
 * An Iterable that gives an iterator over one of three sources chosen by the kind byte: an object
 * array, a function that returns an iterator, or an ItemSequence.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class WrappingIterable implements Iterable, ArrayIteratorBase {
    public final Object source;
    public final byte kind;

    public WrappingIterable(Object source, byte b) {
        this.kind = b;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                Object[] objArray = (Object[]) source;
                // getClass only forces a null check on the array.
                objArray.getClass();
                return new ArrayCursor(objArray);
            case 1:
                // The function is invoked on each iterator call, so every iteration gets its own
                // iterator.
                return new IteratorWrapper((Iterator) ((Function0) source).invoke());
            default:
                return ((ItemSequence) source).iterator();
        }
    }
}
