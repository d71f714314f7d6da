package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class ByteArrayWrapper extends WritableRecordData {
    /**
     * Public and mutable. getData returns this same array, not a copy.
     */
    public byte[] bytes;

    public ByteArrayWrapper(Type defaultCharset) {
        super(defaultCharset);
    }

    @Override
    public final byte[] getData() {
        return this.bytes;
    }
}
