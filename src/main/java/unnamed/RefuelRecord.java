/*
 * Immutable record of a refuel entry: a local id, the date and odometer as doubles, a replenish
 * type and a map of ids. Equality covers all five fields, with a matching hash and a text form.
 */
package unnamed;

import java.util.Map;

public final class RefuelRecord {

    public final Map ids;
    public final Integer replenishType;
    public final long localId;
    public final double date;
    public final double odometer;

    public RefuelRecord(long localId, double date, double odometer, Integer replenishType, Map ids) {
        this.localId = localId;
        this.date = date;
        this.odometer = odometer;
        this.replenishType = replenishType;
        this.ids = ids;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;

        if (this != obj) {
            if (obj instanceof RefuelRecord) {
                RefuelRecord rec = (RefuelRecord)obj;
                if (this.localId == rec.localId) {
                    // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0,
                    // unlike ==. This keeps equals consistent with Double.hashCode below.
                    if (Double.compare(this.date, rec.date) == 0) {
                        // replenishType and ids are dereferenced directly, so both must be
                        // non-null for equals and hashCode to work.
                        if (Double.compare(this.odometer, rec.odometer) == 0 && this.replenishType.equals(rec.replenishType) && this.ids.equals(rec.ids)) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                    else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Folds localId, date, odometer and replenishType with the 31 multiplier in declared
        // order; ids is folded in on the next line.
        int result = ((Long.hashCode(this.localId) * 31 + Double.hashCode(this.date)) * 31 + Double.hashCode(this.odometer)) * 31 + this.replenishType.hashCode();
        return (31 * result) + this.ids.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Rec(localId=").append(this.localId).append(", date=").append(this.date).append(", odometer=").append(this.odometer).append(", replenishType=").append(this.replenishType).append(", ids=").append(this.ids).append(")").toString();
    }
}
