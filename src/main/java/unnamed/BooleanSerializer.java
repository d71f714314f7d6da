/*
 * Singleton serializer for Kotlin Boolean values: it writes and reads a single primitive boolean
 * through the encoder and decoder and exposes one shared primitive descriptor named
 * kotlin.Boolean.
 */
package unnamed;

import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.KSerializer;

public final class BooleanSerializer implements KSerializer {

    public static final BooleanSerializer INSTANCE;

    public static final PrimitiveSerialDescriptor DESCRIPTOR;

    static {
        BooleanSerializer serializer = new BooleanSerializer();
        INSTANCE = serializer;
        DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);
    }

    @Override // unnamed.Serializer
    public void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException if value is not a Boolean, and unboxing a null value
        // throws NullPointerException.
        boolean booleanValue = ((Boolean) value).booleanValue();
        encoder.encodeBoolean(booleanValue);
    }
    @Override // unnamed.Serializer
    public Object deserialize(Decoder decoder) {
        // Null check: a null decoder fails here with NullPointerException.
        decoder.getClass();
        return Boolean.valueOf(decoder.decodeBoolean());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
