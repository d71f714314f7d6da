/*
 * Wraps a raw byte array as a packet with the default header and returns that same array from
 * getBytes.
 */
package unnamed;

public final class ByteContent extends PacketBase {


    public final byte[] data;

    static {
        // Runs BoxRegistry.init once, when the class first loads.
        BoxRegistry.init();
    }

    public ByteContent(byte[] data) {
        super(PacketHeader.DEFAULT);

        this.data = data;
    }

    @Override
    public final byte[] getBytes() {
        return this.data;
    }
}
