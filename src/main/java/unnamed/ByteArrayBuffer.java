package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * getData returns the bytes field itself, which is null until it is assigned.
 */
public final class ByteArrayBuffer extends WritableRecordData {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return bytes;
    }

    public ByteArrayBuffer(Type packetHeader) {
        super(packetHeader);
    }
}
