/*
 * Kotlin serialization strategy for float values, exposed as the singleton INSTANCE. All instances
 * share one primitive descriptor named "kotlin.Float" of kind FLOAT. Encoding goes straight to
 * Encoder.encodeFloat and decoding to Decoder.decodeFloat, with no other state.
 */
package unnamed;

import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.KSerializer;

/**
 * <p>Primitive float serialization strategy.</p>
 *
 * <p>Stands for <code>serializer&lt;Float&gt;</code>.</p>
 */
public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed with floatValue, so a Double 1.5 is written as 1.5f.
        // A non-Number value throws ClassCastException.
        encoder.encodeFloat(((Number) obj).floatValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The primitive float is boxed to a Float here.
        return decoder.decodeFloat();
    }
}
