/*
 * A growable char array with a used length: getRaw copies only the first length chars, and
 * setValue grows capacity to at least the requested size, doubling when that is larger, so asking
 * a 10-char array for 12 gives 20. setValue leaves length unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuffer extends CounterHolder {

    public char[] chars;
    public int length;

    @Override
    public final Object getRaw() {
        return Arrays.copyOf(this.chars, this.length);
    }

    @Override
    public final int getValue() {
        return this.length;
    }

    @Override
    public final void setValue(int size) {
        if (this.chars.length < size) {
            int doubledSize = this.chars.length * 2;
            if (size < doubledSize) {
                size = doubledSize;
            }
            char[] tempChars = this.chars;
            this.chars = Arrays.copyOf(tempChars, size);
        }
    }
}
