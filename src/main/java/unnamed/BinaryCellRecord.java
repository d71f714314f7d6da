package unnamed;

public final class BinaryCellRecord extends BaseValue {

    public byte[] data;


    /**
     * The serialized form is the stored data array itself, not a copy.
     */
    @Override
    public final byte[] toBytes() {
        return data;
    }

    public BinaryCellRecord(PacketHeader header) {
        super(header);
    }
}
