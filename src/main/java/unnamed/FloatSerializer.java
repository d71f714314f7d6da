package unnamed;

/**
 * <p>Primitive float serialization strategy.</p>
 *
 * <p>Stands for <code>serializer&lt;Float&gt;</code>.</p>
 */
public final class FloatSerializer implements Serializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", SentinelValues.FLOAT);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it to float.
        encoder.encodeFloat(((Number) obj).floatValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Returns a boxed Float.
        return decoder.decodeFloat();
    }
}
