/*
 * Builds a fixed registry of ByteCode instances: class initialization creates ZERO and then codes
 * 1 through 18, and each constructor appends its instance to all, leaving 19 entries in code
 * order.
 */
package unnamed;

public final class ByteCode {
    public final byte code;
    /**
     * all must be initialized before ZERO is declared, because the constructor reads and replaces
     * it while ZERO is being created.
     */
    public static ByteCode[] all = new ByteCode[0];

    public static final ByteCode ZERO = new ByteCode(0);

    static {
        new ByteCode(1);
        new ByteCode(2);
        new ByteCode(3);
        new ByteCode(4);
        new ByteCode(5);
        new ByteCode(6);
        new ByteCode(7);
        new ByteCode(8);
        new ByteCode(9);
        new ByteCode(10);
        new ByteCode(11);
        new ByteCode(12);
        new ByteCode(13);
        new ByteCode(14);
        new ByteCode(15);
        new ByteCode(16);
        new ByteCode(17);
        new ByteCode(18);
    }

    // Every instance appends itself to all.
    public ByteCode(int info) {
        this.code = (byte) info;
        ByteCode[] oldAll = all;
        all = new ByteCode[oldAll.length + 1];
        System.arraycopy(oldAll, 0, all, 0, oldAll.length);
        all[oldAll.length] = this;
    }
}
