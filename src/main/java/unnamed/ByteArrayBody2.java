package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * A packet whose body is held as a byte array.
 */
public final class ByteArrayBody2 extends WritableRecordData {

    public byte[] bytes;

    @Override
    public final byte[] getData() {
        // Returns the array itself; null until bytes is assigned.
        return bytes;
    }

    public ByteArrayBody2(Type header) {
        super(header);
    }
}
