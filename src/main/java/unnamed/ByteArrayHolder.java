package unnamed;

/**
 * Holds bytes in a public field; getBytes returns that same array.
 */
public final class ByteArrayHolder extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }

    public ByteArrayHolder(PacketHeader header) {
        super(header);
    }
}
