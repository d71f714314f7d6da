/*
 * Serializes Kotlin Short values through kotlinx.serialization, using one shared instance and a
 * primitive descriptor named kotlin.Short of kind SHORT.
 */
package unnamed;

import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.KSerializer;

public final class ShortSerializer implements KSerializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();
   public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      decoder.getClass();
      // The decoded short is boxed to fit the Object return type.
      return decoder.decodeShort();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Accepts any Number and narrows it with shortValue, so 70000 is written as 4464 rather than
      // rejected.
      encoder.encodeShort(((Number) value).shortValue());
   }
}
