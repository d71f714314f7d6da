package unnamed;

/**
 * Holds the payload in a public array; getBytes returns that same array.
 */
public final class RawByteContent extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return bytes;
    }

    public RawByteContent(PacketHeader packet) {
        super(packet);
    }
}
