/*
 * Wraps a serializer so that null values are allowed. Serialize writes a not-null mark and then
 * delegates. Deserialize reads the mark first, then either delegates or returns what decodeNull
 * gives. The nullable descriptor is built once, at construction, from the inner one.
 */
package unnamed;

/**
 * 描述:可为空值的序列化包装，空值只写入空标记
 */

public final class NullableSerializer implements  Serializer{
    public  final Serializer serializer;

    public final NullableDescriptor descriptor;

    public NullableSerializer(Serializer serializer) {
        this.serializer = serializer;
        this.descriptor = new NullableDescriptor(serializer.getDescriptor());
    }

    @Override
    public Descriptor getDescriptor() { return this.descriptor; }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
      if (value != null) {
           encoder.encodeNotNullMark();
           // The mark must come before the value because deserialize reads it to choose its path.
           encoder.encodeSerializableValue((ValueWriter) this.serializer, value);
        } else {
           encoder.encodeNull();
        }
  }

    @Override
    public Object deserialize(ValueDecoder decoder) {
      // When the mark reports null, the result is whatever decodeNull returns.
      return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue((ValueReader) this.serializer) : decoder.decodeNull();
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
            return true;
        } else if (other != null && NullableSerializer.class == other.getClass()) {
            NullableSerializer that = (NullableSerializer) other;
            if (!this.serializer.equals(that.serializer)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.serializer.hashCode();
    }
}
