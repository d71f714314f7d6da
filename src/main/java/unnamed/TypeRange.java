/*
 * Range type built from the lower and upper bounds held by AbstractRange. Copies rebuild the range
 * and fail fast on a null bound. withNullability and substitute apply the change to both bounds
 * and rebuild through CoordinateConverter.range. normalize turns a lone bound into a range from
 * that bound to its nullable form. isTrivial holds when the lower bound's head declares a
 * PrimitiveType and equals the upper bound's head.
 */
package unnamed;

import java.util.Objects;

public final class TypeRange extends AbstractRange implements TypeVisitor {
    @Override
    public final ItemType copyWith(final TypeContext typeContext) {
        // The context argument is ignored, and the copy reuses the same bound objects.
        return new TypeRange(Objects.requireNonNull(this.lower), Objects.requireNonNull(this.upper));
    }

    @Override
    public final boolean isTrivial() {
        final ItemType lowerClass = this.lower;
        return lowerClass.typeHead().declaration() instanceof PrimitiveType
                && Comparisons.areEqual(lowerClass.typeHead(), this.upper.typeHead());
    }

    @Override
    public final TypeResult normalize(final ItemType itemType) {
        final TypeResult unwrapped = itemType.unwrap();
        final TypeResult result;
        if (unwrapped instanceof AbstractRange) {
            result = unwrapped;
        } else {
            if (!(unwrapped instanceof TypeBound)) {
                // Any unwrapped result that is neither a range nor a bound ends here with null.
                Logger3.unreachable();
                return null;
            }
            final TypeBound bound = (TypeBound) unwrapped;
            result = CoordinateConverter.range(bound, bound.nullableAs(true));
        }
        // Both the built range and the original unwrapped result are passed to the merge.
        return AnimationUtil.merge(result, unwrapped);
    }

    public final String toString() {
        return "(" + this.lower + ".." + this.upper + ")";
    }

    @Override
    public final TypeResult withNullability(final boolean z) {
        return CoordinateConverter.range(this.lower.nullableAs(z), this.upper.nullableAs(z));
    }

    @Override
    public final TypeResult copyWithContext(final TypeContext typeContext) {
        return new TypeRange(Objects.requireNonNull(this.lower), Objects.requireNonNull(this.upper));
    }

    @Override
    public final TypeResult substitute(final TypeSubstitution typeSubstitution) {
        return CoordinateConverter.range(this.lower.substituted(typeSubstitution), this.upper.substituted(typeSubstitution));
    }

    public TypeRange(final TypeBound typeBound, final TypeBound typeBound2) {
        super(typeBound, typeBound2);
    }
}
