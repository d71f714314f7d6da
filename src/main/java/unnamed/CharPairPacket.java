/*
 * Serializes the two char fields into a four-byte little-endian record body, with first at offset
 * 0 and second at offset 2, under the record type passed to the constructor.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class CharPairPacket extends WritableRecordData {

    public char first;

    public char second;

    public CharPairPacket(Type packetHeader) {
        super(packetHeader);
    }

    @Override
    public final byte[] getData() {
        byte[] bArr = new byte[4];
        // getTwoBytes writes the low byte first, so a char 0x1234 becomes bytes 0x34, 0x12.
        IntegerHelper.getTwoBytes(this.first, bArr, 0);
        IntegerHelper.getTwoBytes(this.second, bArr, 2);
        return bArr;
    }
}
