package unnamed;

public final class ByteArrayWrapper extends ByteContainer {
    /**
     * Public and mutable. getBytes returns this same array, not a copy.
     */
    public byte[] bytes;

    public ByteArrayWrapper(DefaultCharset defaultCharset) {
        super(defaultCharset);
    }

    @Override // unnamed.ByteContainer
    public final byte[] getBytes() {
        return this.bytes;
    }
}
