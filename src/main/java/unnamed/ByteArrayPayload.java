/*
 * Record whose body is whatever byte array is assigned to data; getData returns that same
 * reference, null until data is set.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class ByteArrayPayload extends WritableRecordData {
    public byte[] data;

    public ByteArrayPayload(Type header) {
        super(header);
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

}
