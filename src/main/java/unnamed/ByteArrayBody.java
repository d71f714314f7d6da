/*
 * Record data whose body is the bytes field. getData returns that array itself, which is null
 * until it is assigned.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class ByteArrayBody extends WritableRecordData {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return this.bytes;
    }

    public ByteArrayBody(Type packetHeader) {
        super(packetHeader);
    }
}
