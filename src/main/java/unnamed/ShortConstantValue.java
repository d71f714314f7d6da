package unnamed;

/**
 * Constant holder whose type resolves to SHORT from the module's parent.
 */
public final class ShortConstantValue extends BaseHolder<Short> {
    public ShortConstantValue(short value) {
        super(value);
    }

    @Override
    public TypeBound getType(NodeContainer module) {
        module.getClass();
        Schema builtIns = module.getParent();
        builtIns.getClass();
        return builtIns.getPrimitive(PrimitiveType.SHORT);
    }

    @Override
    public final String toString() {
        // Prints as an int with a ".toShort()" suffix, e.g. 7 prints "7.toShort()".
        return ((Number) value).intValue() + ".toShort()";
    }
}
