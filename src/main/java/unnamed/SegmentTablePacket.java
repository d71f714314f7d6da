package unnamed;

public final class SegmentTablePacket extends PacketBase {

    public int count;

    public int[] offsets;

    public int[] sizes;

    public int extra;

    public SegmentTablePacket(PacketContext packetContext) {
        super(packetContext);
    }

    @Override
    public final byte[] toBytes() {
        int i = this.count;
        // Blocks are count/128 rounded up, and entries per block likewise: 300 gives 3 blocks of
        // 100 entries, 802 bytes.
        int blocks = (i + 127) / 128;
        int entries = blocks != 0 ? (i + blocks - 1) / blocks : 0;
        byte[] bArr = new byte[(entries * 8) + 2];
        ByteUtils.putShort((i + 127) / 128, 0, bArr);
        for (int i2 = 0; i2 < entries; i2++) {
            int i3 = this.offsets[i2];
            // Each entry is 8 bytes after the 2-byte header: 4 offset, 2 size, 2 left zero.
            int i4 = (i2 * 8) + 2;
            ByteUtils.putInt(i3, i4, bArr);
            ByteUtils.putShort(this.sizes[i2], i4 + 4, bArr);
        }
        return bArr;
    }
}
