/*
 * Writable record whose data is a public byte array, set by the caller and returned by getData as
 * the same reference.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class ByteArrayValue2 extends WritableRecordData {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return this.bytes;
    }

    public ByteArrayValue2(Type header) {
        super(header);
    }
}
