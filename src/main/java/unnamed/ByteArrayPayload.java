package unnamed;

public final class ByteArrayPayload extends BaseValue {
    /**
     * Null until assigned; getData returns this same array, so changes through either are shared.
     */
    public byte[] data;

    public ByteArrayPayload(PacketHeader header) {
        super(header);
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

}
