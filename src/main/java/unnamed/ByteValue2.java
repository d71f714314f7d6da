/*
 * Byte value holder whose constructor appends every new instance to a shared array. After class
 * setup, cache holds 0, 1, 2, 33 and 34 in that order.
 */
package unnamed;

/**
 * 描述:每个实例创建时都会登记到 cache 中
 */
public final class ByteValue2 {
    public final byte value;

    public static ByteValue2[] cache = new ByteValue2[]{};

    public static final ByteValue2  ZERO = new ByteValue2(0);
    public static final ByteValue2 ONE = new ByteValue2(1);

    static {
        new ByteValue2(2);
        new ByteValue2(33);
        new ByteValue2(34);
    }
    
    public ByteValue2(int value) {
        // The cast keeps only the low 8 bits, so 300 is stored as 44.
        this.value = (byte) value;

        ByteValue2[] temp = cache;
        // Each instance copies the whole array into one a slot longer, so n instances cost n
        // copies.
        ByteValue2[] copy = new ByteValue2[temp.length + 1];
        System.arraycopy(temp, 0, copy, 0, temp.length);
        cache = copy;
        copy[temp.length] = this;
    }
}
