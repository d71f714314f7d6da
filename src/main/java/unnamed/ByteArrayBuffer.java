package unnamed;

/**
 * getData returns the bytes field itself, which is null until it is assigned.
 */
public final class ByteArrayBuffer extends PacketBase {
    public byte[] bytes;

    @Override
    public final byte[] getData() {
        return bytes;
    }

    public ByteArrayBuffer(PacketHeader packetHeader) {
        super(packetHeader);
    }
}
