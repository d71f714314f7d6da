/*
 * FuelRecordAction value naming one BRFuelRecord to merge into.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRFuelRecord;

/**
 * 对添加事务的处理描述
 */
public final class FuelRecordMerge extends FuelRecordAction {
    public final BRFuelRecord target;

    public FuelRecordMerge(BRFuelRecord target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FuelRecordMerge)) return false;
        FuelRecordMerge that = (FuelRecordMerge) other;
        // Equality compares the record by reference while hashCode uses the record's own hash;
        // equal actions still hash alike, since an identical reference gives an identical hash.
        return target == that.target;
    }

    @Override
    public final int hashCode() {
        return target.hashCode();
    }

    @Override
    public final String toString() {
        return "Merge(target=" + target + ")";
    }
}
