/*
 * Keeps a char array with a separate used length. size reports that length, copyContents returns a
 * copy trimmed to it, and ensureCapacity regrows the storage on demand.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableCharArray extends BufferBuilder {
    public char[] chars;
    public int length;

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object copyContents() {
        return Arrays.copyOf(this.chars, this.length);
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        char[] current = this.chars;
        if (current.length < requiredCapacity) {
            // New capacity is the larger of double the old size and the request, e.g. 8 chars with
            // request 20 grows to 20, and with request 10 grows to 16.
            char[] grown = Arrays.copyOf(current, Math.max(current.length * 2, requiredCapacity));
            this.chars = grown;
        }
    }
}
