/*
 * Growable short array; getRaw copies out only the first size entries.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuffer extends CounterHolder {

    public short[] buffer;
    public int size;

    @Override
    public final Object getRaw() {
        short[] sArr = this.buffer;
        int i = this.size;
        return Arrays.copyOf(sArr, i);
    }

    /**
     * Ensures capacity i, doubling instead when that is larger: length 4 asked for 5 becomes 8,
     * and asked for 20 becomes 20. The size field is not changed.
     */
    @Override
    public final void setValue(int i) {
        short[] sArr = this.buffer;
        if (sArr.length < i) {
            int length = sArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.buffer = Arrays.copyOf(sArr, i);
        }
    }

    @Override
    public final int getValue() {
        return this.size;
    }
}
