package unnamed;

/**
 * Kind 0 means byte arrays at 1 byte per element, and any other kind means int arrays at 4. An
 * array of the other type throws ClassCastException in getLength.
 */
public final class ArrayPoolKind {
    public final byte kind;

    public ArrayPoolKind(byte b) {
        this.kind = b;
    }

    public final int getLength(Object obj) {
        switch (this.kind) {
            case 0:
                return ((byte[]) obj).length;
            default:
                return ((int[]) obj).length;
        }
    }

    public final int getElementSize() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final String getPoolName() {
        switch (this.kind) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}
