package unnamed;

/**
 * A packet whose body is held as a byte array.
 */
public final class ByteArrayBody2 extends PacketBase {

    public byte[] bytes;

    @Override
    public final byte[] getBody() {
        // Returns the array itself; null until bytes is assigned.
        return bytes;
    }

    public ByteArrayBody2(PacketHeader header) {
        super(header);
    }
}
