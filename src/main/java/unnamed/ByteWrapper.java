/*
 * Holds a single byte code that is set once at construction.
 */
package unnamed;

public final class ByteWrapper {
    public final byte code;

    public ByteWrapper(byte value) {
        this.code = value;
    }
}
