/*
 * Byte-array serializer on PrimitiveArrayBase. Writing sends each byte, up to a given size, as an
 * indexed element. Reading grows a ByteArrayBuilder one element at a time. The empty method
 * supplies the zero-length starting array.
 */
package unnamed;

public final class ByteArraySerializer extends PrimitiveArrayBase {
  public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(ByteElementSerializer.INSTANCE);

    @Override
    public final int sizeOf(Object value) {
         byte[] bytes = (byte[]) value;
       return bytes.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object value) {
        ByteArrayBuilder builder = (ByteArrayBuilder) value;
        byte element = decoder.decodeByteElement(descriptor, index);
        // Room is made before the write because position may already equal the buffer's length.
        ArrayBuilderBase.ensureSpace(builder);
        builder.buffer[builder.position++] = element;
    }

    @Override
    public final Object toBuilder(Object value) {
      byte[] bytes = (byte[]) value;  
        ByteArrayBuilder builder = new ByteArrayBuilder();
       // The builder takes this array itself, not a copy, with position at its end so later
       // elements append after the existing bytes; ensureCapacity is then asked for 10.
       builder.buffer = bytes;
       builder.position = bytes.length;
       builder.ensureCapacity(10);
       return builder;
    }

    @Override
    public final Object empty() {
      return new byte[0];
    }

    @Override
    public final void writeElements(ElementEncoder encoder, Object value, int size) {
      byte[] c = (byte[]) value;
        // Only the first size entries are written, so size must not exceed the array's length.
        for(int index = 0; index < size; ++index) {
           encoder.encodeByteElement(descriptor, index, c[index]);
        }
    }

    public ByteArraySerializer(Serializer elementSerializer){
        super(elementSerializer);
    }
}
