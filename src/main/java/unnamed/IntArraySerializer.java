/*
 * Serializes int arrays one element at a time through a shared element serializer. Writing emits
 * the first size ints in index order. Reading appends each decoded int to a GrowableIntArray that
 * toBuilder seeds from an existing array, while empty supplies a zero-length starting array.
 */
package unnamed;

public final class IntArraySerializer extends PrimitiveArraySerializerBase {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntElementSerializer.INSTANCE);

    public IntArraySerializer(ElementSerializer element) {
        super(element);
    }

    @Override public final int collectionSize(Object collection) {
        int[] values = (int[]) collection;
        values.getClass();
        return values.length;
    }

    @Override public final void readElement(CompositeDecoderModel decoder, int index, Object builder) {
        GrowableIntArray intBuilder = (GrowableIntArray) builder;
        intBuilder.getClass();
        int element = decoder.decodeIntElement(descriptor, index);
        // Must run before the write below so that values has a free slot at index length;
        // otherwise the store could go past the array end.
        BufferBuilder.ensureRoomForAppend(intBuilder);
        int[] values = intBuilder.values;
        int position = intBuilder.length;
        // Length is bumped before the store, and the old value is used as the slot, so the element
        // lands at the previous end.
        intBuilder.length = position + 1;
        values[position] = element;
    }

    @Override public final Object toBuilder(Object collection) {
        int[] values = (int[]) collection;
        values.getClass();
        GrowableIntArray intBuilder = new GrowableIntArray();
        // The builder reuses the passed array as its storage and treats every element as already
        // filled, then asks for room for at least 10 ints.
        intBuilder.values = values;
        intBuilder.length = values.length;
        intBuilder.ensureCapacity(10);
        return intBuilder;
    }

    @Override public final Object empty() {
        return new int[0];
    }

    @Override public final void writeContent(CompositeEncoderModel encoder, Object content, int size) {
        int[] values = (int[]) content;
        encoder.getClass();
        values.getClass();
        // Only the first size entries are written, so size must not exceed the array length.
        for (int i = 0; i < size; i++) {
            encoder.encodeIntElement(descriptor, i, values[i]);
        }
    }
}
