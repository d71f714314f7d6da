package unnamed;

public final class ByteArrayBody extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }

    public ByteArrayBody(PacketHeader packetHeader) {
        super(packetHeader);
    }
}
