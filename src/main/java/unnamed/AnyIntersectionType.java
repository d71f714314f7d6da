/*
 * Wraps a base type bound and marks it as intersected with Any, delegating to the base while
 * keeping its own nullability flag. Refining rebuilds the wrapper around the refined base, and a
 * request for a nullable type unwraps to the base type instead.
 */
package unnamed;


/**
 * A base type intersected with Any.
 */
public final class AnyIntersectionType extends DelegatingType implements TypeVisitor {
    public final TypeBound baseType;

    public final boolean nullable;

    public AnyIntersectionType(TypeBound baseType, boolean nullable) {
        this.baseType = baseType;
        this.nullable = nullable;
    }

    @Override
    public final boolean isFlexible() {
        return false;
    }

    @Override
    public final boolean isUnitType() {
        // True only when the base type's constructor is declared by a PrimitiveType.
        ItemType type = this.baseType;
        type.getConstructor();
        return type.getConstructor().getDeclarationDescriptor() instanceof PrimitiveType;
    }

    @Override
    public final TypeResult refine(TypeSubstitution typeSubstitution) {
        return refineAsType(typeSubstitution);
    }

    @Override
    public final TypeResult toTypeConstructor(ItemType type) {
        type.getClass();
        // The getClass call on the previous line throws NullPointerException for a null type
        // before it is unwrapped.
        return AppUtils2.lowerIfFlexible(type.unwrap(), this.nullable);
    }

    @Override
    public final TypeBound withNullability(boolean z) {
        // Asking for nullable drops the wrapper and returns the base made nullable; false returns
        // this object unchanged.
        return z ? this.baseType.withNullability(z) : this;
    }

    @Override
    public final TypeBound refineAsType(TypeSubstitution typeSubstitution) {
        typeSubstitution.getClass();
        return new AnyIntersectionType(this.baseType.refineAsType(typeSubstitution), this.nullable);
    }

    @Override
    public final TypeBound getDelegate() {
        return this.baseType;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append(baseType);
        result.append(" & Any");
        return result.toString();
    }

    @Override
    public final DelegatingType replaceDelegate(TypeBound delegate) {
        return new AnyIntersectionType(delegate, this.nullable);
    }
}
