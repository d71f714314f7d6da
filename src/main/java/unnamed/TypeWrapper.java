package unnamed;

public final class TypeWrapper extends ValueWrapper {
    public TypeWrapper(OptionalValue symbol) {
        super(symbol);
    }

    @Override
    public Annotations getType(NodeContainer owner) {
        // Assumes the wrapped value is an OptionalValue, as passed to the first constructor.
        return ((OptionalValue) value).getType();
    }

    public TypeWrapper(Object value) {
        super(value);
    }
}
