/*
 * Growable long buffer whose build returns a holder over exactly the first count values.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends BufferBuilder {
    public long[] values;
    public int count;

    @Override
    public final Object build() {
        long[] copyOf = Arrays.copyOf(values, count);
        return new LongArrayHolder(copyOf);
    }

    @Override
    public final void ensureCapacity(int i) {
        long[] current = values;
        if (current.length < i) {
            // Grows to double the length, or to i when that is larger: length 4 asked for 6
            // becomes 8, asked for 10 becomes 10.
            int length = current.length * 2;
            if (i >= length) {
                length = i;
            }
            long[] copyOf = Arrays.copyOf(current, length);
            values = copyOf;
        }
    }

    @Override
    public final int size() {
        return count;
    }
}
