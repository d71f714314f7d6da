package unnamed;

public final class FloatConstant extends Holder {
    public FloatConstant(float value) {
        super(value);
    }

    @Override
    public TypeBound getType(NodeContainer receiver) {
        TypeProvider provider = receiver.getParent();
        // The type is always the receiver parent's float primitive, whatever the value.
        return provider.primitiveType(PrimitiveKind.FLOAT);
    }

    @Override
    public final String toString() {
        // For example, 1.5 prints as "1.5.toFloat()".
        return ((Number) this.value).floatValue() + ".toFloat()";
    }
}
