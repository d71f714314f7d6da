/*
 * jxl record whose data is a two-byte block count followed by one 8-byte entry per slot. Each
 * entry holds a four-byte offset and a two-byte size, and its last two bytes stay zero.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class SegmentTablePacket extends WritableRecordData {

    public int count;

    public int[] offsets;

    public int[] sizes;

    public int extra;

    public SegmentTablePacket(Type packetContext) {
        super(packetContext);
    }

    @Override
    public final byte[] getData() {
        int i = this.count;
        int blocks = (i + 127) / 128;
        // A count of 300 gives 3 blocks and (300 + 2) / 3 = 100 entries. offsets and sizes must
        // hold at least that many elements, and a count of 0 writes only the count bytes.
        int entries = blocks != 0 ? (i + blocks - 1) / blocks : 0;
        byte[] bArr = new byte[(entries * 8) + 2];
        IntegerHelper.getTwoBytes((i + 127) / 128, bArr, 0);
        for (int i2 = 0; i2 < entries; i2++) {
            int i3 = this.offsets[i2];
            int i4 = (i2 * 8) + 2;
            IntegerHelper.getFourBytes(i3, bArr, i4);
            IntegerHelper.getTwoBytes(this.sizes[i2], bArr, i4 + 4);
        }
        return bArr;
    }
}
