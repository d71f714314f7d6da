/*
 * Holds a growable float array whose first size entries are the live values; setValue only grows
 * capacity and leaves size unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuffer extends CounterHolder {
	public float[] values;
	public int size;

	@Override
	public final Object getRaw() {
		// Returns a copy trimmed to size, so later writes to values do not show in it.
		float[] floatList = Arrays.copyOf(this.values, this.size);
		return floatList;
	}

	@Override
	public final void setValue(int idx) {
		if (this.values.length < idx) {
			// Capacity grows to at least idx, doubling when that is enough; with length 4, idx 6
			// gives 8 and idx 10 gives 10.
			float[] copyOf = Arrays.copyOf(this.values, idx < this.values.length * 2 ? this.values.length * 2 : idx);
			this.values = copyOf;
		}
	}

	@Override
	public final int getValue() {
		return this.size;
	}
}
