/*
 * Holds a pair of bounds and acts through the lower one as its delegate; every change returns a
 * new instance and never alters the current bounds.
 */
package unnamed;


import java.util.Objects;

/**
 * Type made of a lower and an upper bound; the lower bound serves as the delegate.
 */
public final class BinaryTypeImpl extends DelegatingType {

    public final TypeBound lowerBound;
    public final TypeBound upperBound;

    public BinaryTypeImpl(TypeBound lowerBound, TypeBound upperBound) {
        // The getClass calls throw NullPointerException on a null bound, so neither field is ever
        // null.
        lowerBound.getClass();
        upperBound.getClass();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final TypeBound getDelegate() {
        return lowerBound;
    }

    @Override
    public final TypeBound lowerWithAttributes(TypeContext typeContext) {
        // Both attribute-lowering methods route to copyWithAttributes, which gives a copy with the
        // same two bounds.
        return copyWithAttributes(typeContext);
    }

    @Override
    public final TypeResult lowerAttributed(TypeContext typeContext) {
        return copyWithAttributes(typeContext);
    }

    @Override
    public final TypeBound withNullability(boolean nullable) {
        return withNullabilityCopy(nullable);
    }

    @Override
    public final TypeResult refine(TypeSubstitution typeSubstitution) {
        return refineAsType(typeSubstitution);
    }

    @Override
    public final TypeBound refineAsType(TypeSubstitution typeSubstitution) {
        typeSubstitution.getClass();
        // Only the lower bound is refined; the upper bound is carried over as it is.
        return new BinaryTypeImpl(lowerBound.refineAsType(typeSubstitution), upperBound);
    }

    @Override
    public final DelegatingType replaceDelegate(TypeBound delegate) {
        return new BinaryTypeImpl(delegate, upperBound);
    }

    @Override
    public final BinaryTypeImpl withNullabilityCopy(boolean nullable) {
        // Nullability is applied to both bounds, unlike refinement and delegate replacement, which
        // touch only the lower one.
        return new BinaryTypeImpl(lowerBound.withNullability(nullable), upperBound.withNullability(nullable));
    }

    @Override
    public final BinaryTypeImpl copyWithAttributes(TypeContext attributes) {
        return new BinaryTypeImpl(Objects.requireNonNull(lowerBound), Objects.requireNonNull(upperBound));
    }
}
