package unnamed;

public final class ShortArraySerializer extends PrimitiveArraySerializer {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(ShortSerializers.INSTANCE);

    @Override
    public final int collectionSize(Object obj) {
        return ((ShortArrayWrapper) obj).data.length;
    }

    /**
     * Appends the decoded value at the builder's current size. CounterHolder.increment runs before
     * the slot is written.
     */
    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        ShortArrayBuilder shortArrayBuilder = (ShortArrayBuilder) obj;
        shortArrayBuilder.getClass();
        short value = decoder.decodeInlineElement(this.descriptor, i).decodeShort();
        CounterHolder.increment(shortArrayBuilder);
        short[] data = shortArrayBuilder.data;
        int index = shortArrayBuilder.size;
        shortArrayBuilder.size = index + 1;
        data[index] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] data = ((ShortArrayWrapper) obj).data;
        ShortArrayBuilder shortArrayBuilder = new ShortArrayBuilder();
        shortArrayBuilder.data = data;
        shortArrayBuilder.size = data.length;
        shortArrayBuilder.setValue(10);
        return shortArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new ShortArrayWrapper(new short[0]);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        short[] data = ((ShortArrayWrapper) obj).data;
        encoder.getClass();
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeInlineElement(this.descriptor, i2).encodeShort(data[i2]);
        }
    }

    public ShortArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
