/*
 * An immutable value holding a label, a value text, a unit and a brand flag, with equals, hashCode
 * and toString over all four fields.
 */
package unnamed;

public final class StatItem {
    public final String label;
    public final String value;
    public final String unit;
    public final boolean brand;

    public StatItem(String label, String value, String unit, boolean brand) {
        super();
        // Fails with a NullPointerException when value is null; label and unit are not checked
        // here.
        value.getClass();
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.brand = brand;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a StatItem that
        // matches on all four fields.
        if (this != other) {
            if (other instanceof StatItem) {
                StatItem item = (StatItem) other;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.label, item.label) && kotlin.jvm.internal.Intrinsics.areEqual(this.value, item.value) && kotlin.jvm.internal.Intrinsics.areEqual(this.unit, item.unit) && this.brand == item.brand;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31. label and unit must be non-null here or
        // hashCode throws, though equals compares nulls through areEqual.
        return (((this.label.hashCode() * 31 + this.value.hashCode()) * 31) + this.unit.hashCode()) * 31 + Boolean.hashCode(this.brand);
    }

    @Override
    public final String toString() {
        return "StatItem(label=" + this.label + ", value=" + this.value + ", unit=" + this.unit + ", brand=" + this.brand + ')';
    }
}
