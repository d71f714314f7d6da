package unnamed;

public final class CharPairPacket extends BaseValue {

    public char first;

    public char second;

    public CharPairPacket(PacketHeader packetHeader) {
        super(packetHeader);
    }

    @Override
    public final byte[] toBytes() {
        // Two chars at byte offsets 0 and 2, two bytes each, giving four bytes.
        byte[] bArr = new byte[4];
        ByteUtils.writeChar(this.first, 0, bArr);
        ByteUtils.writeChar(this.second, 2, bArr);
        return bArr;
    }
}
