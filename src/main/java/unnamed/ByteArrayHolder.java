package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * Holds bytes in a public field; getData returns that same array.
 */
public final class ByteArrayHolder extends WritableRecordData {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return this.bytes;
    }

    public ByteArrayHolder(Type header) {
        super(header);
    }
}
