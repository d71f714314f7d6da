package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * Holds the payload in a public array; getData returns that same array.
 */
public final class RawByteBuffer extends WritableRecordData {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return bytes;
    }

    public RawByteBuffer(Type packet) {
        super(packet);
    }
}
