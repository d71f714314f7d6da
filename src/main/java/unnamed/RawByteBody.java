package unnamed;

/**
 * Holds the payload in a public array; getBytes returns that same array.
 */
public final class RawByteBody extends BaseValue {
    public byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return bytes;
    }

    public RawByteBody(PacketHeader packet) {
        super(packet);
    }
}
