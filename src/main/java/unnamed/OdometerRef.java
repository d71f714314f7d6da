/*
 * Immutable value record of an odometer reading that also carries a charge flag and an index.
 * Equality and hashing cover all four fields, so two readings differing only in index are
 * distinct.
 */
package unnamed;

public final class OdometerRef {
	public final long dateMs;//时间戳
	public final int odometer;//里程表
	public final boolean isCharge;
	public final int index;

	public OdometerRef(int _odometer, int _index, long _dateMs, boolean _isCharge) {
		odometer = _odometer;
		index = _index;
		dateMs = _dateMs;
		isCharge = _isCharge;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OdometerRef)) {
			return false;
		}
		OdometerRef odometerRef = (OdometerRef) other;
		// All four fields must match; the cheap primitive comparisons return early on the first
		// difference.
		if (this.dateMs != odometerRef.dateMs) {
			return false;
		}
		if (this.odometer != odometerRef.odometer) {
			return false;
		}
		if (this.isCharge != odometerRef.isCharge) {
			return false;
		}
		return this.index == odometerRef.index;
	}

	@Override
	public final int hashCode() {
		// Standard multiply-by-31 combination over the same four fields that equals compares,
		// which keeps it consistent with equals.
		int i = Long.hashCode(this.dateMs) * 31;
		int i2 = (Integer.hashCode(this.odometer) + i) * 31;
		int i3 = (Boolean.hashCode(this.isCharge) + i2) * 31;
		return Integer.hashCode(this.index) + i3;
	}

	@Override
	public final String toString() {
		// The text begins with "Ref(" rather than the class name.
		return "Ref(dateMs=" + this.dateMs + ", odometer=" + this.odometer + ", isCharge=" + this.isCharge + ", index=" + this.index + ')';
	}
}
