/*
 * Steps through the chars from start to end inclusive and returns each one boxed as a Character. A
 * start above end gives an empty iterator.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public final class CharRangeIterator implements Iterator, KMappedMarker {
    public CharRangeIterator(char start, char end) {
        this.last = end;
        this.hasNextFlag = start <= end;
        // For an empty range nextValue is set to end, so the first next() takes the exhausted
        // branch and throws.
        this.nextValue = this.hasNextFlag ? (int)start : (int)end;
    }

    public final int last;
    public boolean hasNextFlag;
    public int nextValue;

    @Override
    public final boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override
    public final Object next() {
        int value = this.nextValue;
        // Reaching last clears the flag, so last is returned exactly once: 'a' to 'c' yields a, b,
        // c, and a fourth call lands here with the flag false and throws.
        if (value == this.last) {
            if (!this.hasNextFlag) {
                ExceptionThrowers.throwNoSuchElement();
                return null;
            }

            this.hasNextFlag = false;
        } else {
            this.nextValue = value + 1;
        }

        return (char)value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
