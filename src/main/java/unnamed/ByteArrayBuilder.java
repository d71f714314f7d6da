/*
 * Holds bytes in a growable buffer whose first size bytes count; setValue ensures capacity,
 * getValue reports size, and getRaw wraps a copy of those bytes.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends CounterHolder {
    public byte[] buffer;
    public int size;

    @Override
    public final Object getRaw() {
        byte[] bytes = Arrays.copyOf(this.buffer, this.size);
        return new ByteArrayValue(bytes);
    }

    @Override
    public final void setValue(int required) {
        byte[] buffer = this.buffer;
        if (buffer.length < required) {
            int doubled = buffer.length * 2;
            // Grows to the larger of double the length and required: length 8 needing 10 gives 16,
            // while needing 20 gives 20.
            this.buffer = Arrays.copyOf(buffer, required < doubled ? doubled : required);
        }
    }

    @Override
    public final int getValue() {
        return this.size;
    }
}
