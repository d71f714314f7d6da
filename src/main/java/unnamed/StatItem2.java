/*
 * Immutable value that holds a statistic's label, value text, unit and brand flag. Equality,
 * hashing and the text form use all four fields.
 */
package unnamed;

public final class StatItem2 {
    public final boolean brand;
    public final String label;
    public final String unit;
    public final String value;

    public StatItem2(String label, String value, String unit, boolean brand) {
        // getClass works as a null check on value only; a null value throws before any field is
        // assigned.
        value.getClass();
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.brand = brand;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatItem2)) {
            return false;
        }
        StatItem2 statItem2 = (StatItem2) obj;
        return KotlinUtils.areEqual(this.label, statItem2.label) && KotlinUtils.areEqual(this.value, statItem2.value) && KotlinUtils.areEqual(this.unit, statItem2.unit) && this.brand == statItem2.brand;
    }

    public final int hashCode() {
        // HashCombiner folds label, then value, then unit, each with multiplier 31, and the brand
        // hash is added last, so equal items hash alike.
        return Boolean.hashCode(this.brand) + HashCombiner.combine(HashCombiner.combine(this.label.hashCode() * 31, 31, this.value), 31, this.unit);
    }

    public final String toString() {
        return ModeResolver.builder("StatItem(label=", this.label, ", value=", this.value, ", unit=").append(this.unit).append(", brand=").append(this.brand).append(")")
                .toString();
    }
}
