package unnamed;

public final class ByteArrayValue2 extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        // Returns the field itself, not a copy. It is null until assigned.
        return this.bytes;
    }

    public ByteArrayValue2(PacketHeader header) {
        super(header);
    }
}
