package unnamed;

/**
 * A stateless serializer shared through INSTANCE. Its descriptor names the primitive
 * kotlin.String.
 */
public final class StringSerializer implements Serializer {
    public static final StringSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        String string = (String) value;
        encoder.encodeString(string);
    }

    static {
        INSTANCE = new StringSerializer();
        descriptor = new PrimitiveDescriptor("kotlin.String", SentinelValues.STRING);
    }
}
