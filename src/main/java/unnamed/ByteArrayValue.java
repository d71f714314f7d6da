package unnamed;

/**
 * Holds bytes in a public field; getBytes returns that same array.
 */
public final class ByteArrayValue extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }

    public ByteArrayValue(PacketHeader header) {
        super(header);
    }
}
