/*
 * Serializable WildcardType with at most one lower bound and exactly one upper bound, both
 * validated and normalized by ComparatorFactory at construction. A lower bound forces the upper
 * bound to Object, matching "? super T". Otherwise the single upper bound is kept, as in "?
 * extends T".
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    
    public final Type lowerBound;
    
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        boolean condition = true;
        // Both shape checks go to checkFlagOrFail: zero or one lower bound, and exactly one upper
        // bound.
        FuelRecordChecks.checkFlagOrFail(lowerBounds.length <= 1);
        FuelRecordChecks.checkFlagOrFail(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            ComparatorFactory.validateType(lowerBounds[0]);
            // With a lower bound, the given upper bound has to be Object.class. The condition
            // variable is always true, so this check passes only in that case.
            FuelRecordChecks.checkFlagOrFail(upperBounds[0] != Object.class ? false : condition);
            this.lowerBound = ComparatorFactory.normalizeType(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        Objects.requireNonNull(upperBounds[0]);
        ComparatorFactory.validateType(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = ComparatorFactory.normalizeType(upperBounds[0]);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        return type != null ? new Type[]{type} : ComparatorFactory.EMPTY_TYPES;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    public final boolean equals(Object other) {
        return (other instanceof WildcardType) && ComparatorFactory.typesEqual(this, (WildcardType) other);
    }

    public final int hashCode() {
        Type type = this.lowerBound;
        // With no lower bound the right side is 1, so an upper hash of 100 gives 131 ^ 1 = 130.
        return (this.upperBound.hashCode() + 31) ^ (type != null ? type.hashCode() + 31 : 1);
    }

    public final String toString() {
        String str;
        String N;
        Type type = this.lowerBound;
        if (type != null) {
            N = ComparatorFactory.typeToString(type);
            str = "? super ";
        } else if (this.upperBound == Object.class) {
            return "?";
        } else {
            str = "? extends ";
            N = ComparatorFactory.typeToString(this.upperBound);
        }
        return str.concat(N);
    }
}
