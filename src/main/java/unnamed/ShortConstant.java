/*
 * A constant that holds a short value and takes its type from the scope's built-in short
 * primitive.
 */
package unnamed;

public final class ShortConstant extends ConstValue {
    public ShortConstant(short s) {
        super(Short.valueOf(s));
    }

    @Override
    public ValueType getType(ScopeProvider scopeProvider) {
        return scopeProvider.builtIns().primitiveType(PrimitiveKind.SHORT);
    }

    @Override
    public final String toString() {
        // Widens through intValue, so 5 prints as "5.toShort()" and -3 as "-3.toShort()".
        return ((Number) value).intValue() + ".toShort()";
    }
}
