/*
 * Growable buffer of shorts whose first size entries hold data; it exposes that count and a
 * trimmed copy.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends CounterHolder {
    public short[] data;
    public int size;

    @Override
    public final void ensureCapacity(final int newLength) {
        final short[] data = this.data;
        if (data.length < newLength) {
            int length;
            // Doubles the length when that is enough, else jumps straight to newLength: length 4
            // needing 5 gives 8, while needing 10 gives 10.
            if (data.length * 2 >= newLength) {
                length = data.length * 2;
            }
            else {
                length = newLength;
            }
            this.data = Arrays.copyOf(this.data, length);
        }
    }

    @Override
    public final int getValue() {
        return this.size;
    }

    @Override
    public final Object getRaw() {
        final short[] copy = Arrays.copyOf(this.data, this.size);
        return new ShortArrayValue(copy);
    }
}
