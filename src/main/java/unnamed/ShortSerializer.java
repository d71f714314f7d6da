package unnamed;

/**
 * Stateless singleton for shorts. The descriptor name "kotlin.Short" is shared by all uses.
 */
public final class ShortSerializer implements Serializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();
   public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT);

   @Override
   public final Object deserialize(Decoder decoder) {
      decoder.getClass();
      return decoder.decodeShort();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The value must be a Number. shortValue keeps the low 16 bits, so 70000 is written as 4464.
      encoder.encodeShort(((Number) value).shortValue());
   }
}
