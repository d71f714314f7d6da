package unnamed;

import java.util.Arrays;

public final class DoubleArrayList extends CounterHolder {
    public double[] values;
    public int size;

    @Override // unnamed.CounterHolder
    public final Object getRaw() {
        // Returns a copy trimmed to size, so later writes to values do not change it.
        return Arrays.copyOf(this.values, this.size);
    }

    // Grows the backing array to at least minCapacity, doubling it when that is enough.
    @Override // unnamed.CounterHolder
    public final void setValue(int minCapacity) {
        double[] current = this.values;
        if (current.length < minCapacity) {
            int newCap = current.length * 2;
            // Length 4 with minCapacity 6 gives 8. Length 0 always takes minCapacity.
            if (minCapacity >= newCap) {
                newCap = minCapacity;
            }
            this.values = Arrays.copyOf(current, newCap);
        }
    }

    @Override // unnamed.CounterHolder
    public final int getValue() {
        return this.size;
    }
}
