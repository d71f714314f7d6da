package unnamed;

/**
 * Holds the payload in a public array; getBytes returns that same array.
 */
public final class RawByteBuffer extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return bytes;
    }

    public RawByteBuffer(PacketHeader packet) {
        super(packet);
    }
}
