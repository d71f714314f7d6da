package unnamed;

/**
 * Stateless singleton; INSTANCE and DESCRIPTOR are shared by every caller.
 */
public final class BooleanSerializer implements Serializer {

    public static final BooleanSerializer INSTANCE;

    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        BooleanSerializer serializer = new BooleanSerializer();
        INSTANCE = serializer;
        DESCRIPTOR = new PrimitiveDescriptor("kotlin.Boolean", SentinelValues.BOOLEAN);
    }

    @Override // unnamed.Serializer
    public void serialize(Encoder encoder, Object value) {
        // The value must be a non-null Boolean: null fails on unboxing and any other type throws
        // ClassCastException.
        boolean booleanValue = ((Boolean) value).booleanValue();
        encoder.encodeBoolean(booleanValue);
    }
    @Override // unnamed.Serializer
    public Object deserialize(Decoder decoder) {
        // Fails fast with NullPointerException when decoder is null.
        decoder.getClass();
        return Boolean.valueOf(decoder.decodeBoolean());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
