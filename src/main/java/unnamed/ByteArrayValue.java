package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * Holds bytes in a public field; getData returns that same array.
 */
public final class ByteArrayValue extends WritableRecordData {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return this.bytes;
    }

    public ByteArrayValue(Type header) {
        super(header);
    }
}
