package unnamed;


public abstract class ConvertingDecoder extends DecoderBase {
    @Override
    public final TypedMember decode(AnnotatedType annotatedType) {
        return this.convert(annotatedType.getTypeConstructor());
    }

    public abstract TypedMember convert(TypeConstructorInfo typeConstructor);


    public static final AppHelper factory = new AppHelper((byte) 7);

}
