/*
 * Value holder pairing a timestamp in milliseconds with an odometer reading, a charge flag and a
 * bucket index. Equality and hashing use all four fields.
 */
package unnamed;

public final class DateOdometerEntry {
    public final long dateMs;
    public final Double odometer;
    public final boolean isCharge;
    public final int bucketIndex;

    public DateOdometerEntry(long dateMs, Double odometer, boolean isCharge, int bucketIndex) {
        this.dateMs = dateMs;
        this.odometer = odometer;
        this.isCharge = isCharge;
        this.bucketIndex = bucketIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DateOdometerEntry) {
                DateOdometerEntry dateOdometerEntry = (DateOdometerEntry) obj;
                // The odometer is compared with equals, so two readings holding the same Double
                // value match even when they are different boxed objects.
                if (this.dateMs == dateOdometerEntry.dateMs && this.odometer.equals(dateOdometerEntry.odometer) && this.isCharge == dateOdometerEntry.isCharge && this.bucketIndex == dateOdometerEntry.bucketIndex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order dateMs, odometer, isCharge, bucketIndex, and each step
        // multiplies the running value by 31 before adding the next field's hash.
        return Integer.hashCode(this.bucketIndex) + ((Boolean.hashCode(this.isCharge) + ((this.odometer.hashCode() + (Long.hashCode(this.dateMs) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text form is labeled Other and prints the bucket index under the name index.
        return "Other(dateMs=" + this.dateMs + ", odometer=" + this.odometer + ", isCharge=" + this.isCharge + ", index=" + this.bucketIndex + ")";
    }
}
