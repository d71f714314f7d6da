/*
 * Converts the source type through the owner, passes it with the constant 1 to the transform, then
 * adapts the result back through the owner. Null arguments or a null result throw
 * NullPointerException via getClass.
 */
package unnamed;

public final class TransformWrapper extends ErrorReporter {
    public final ConverterOwner owner;
    public final CreateRequest transform;

    public TransformWrapper(ConverterOwner owner, CreateRequest createRequest) {
        this.owner = owner;
        this.transform = createRequest;
    }

    @Override
    public final Marked transform(ComparatorInstance comparatorInstance, SourceType sourceType) {
        comparatorInstance.getClass();
        sourceType.getClass();
        TypeConverter converter = this.owner;
        AnnotatedTypeBase converted = converter.convert(sourceType);
        AnnotatedTypeBase result = converter.adapt(this.transform.apply(1, converted));
        result.getClass();
        return result;
    }
}
