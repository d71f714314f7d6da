/*
 * A mutable wrapper whose instances are reused from a shared static queue. obtain takes a queued
 * instance if one is available, otherwise it creates one, and then sets its value. Equality and
 * hash both follow the wrapped value.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledValue {

    public Object value;

    @Override
    public final boolean equals(Object other) {
        boolean result;

        if (other instanceof PooledValue) {
            PooledValue pooledValue = (PooledValue)other;
            Object valA = this.value;
            Object valB = pooledValue.value;

            // A null value in this instance throws here, as it does in hashCode, so both need a
            // non-null value set.
            if (valA.equals(valB)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int result = this.value.hashCode();
        return result;
    }

    public static final ArrayDeque pool = new ArrayDeque(0);

    public static PooledValue obtain(Object obtain) {
        PooledValue obj;
        PooledValue retVal;

        var pv = pool;

        // Only the poll is locked; the value is set after the lock is released, on an instance
        // that only the caller now holds.
        synchronized (pv) {
            obj = (PooledValue)pv.poll();
        }
        if (obj != null) {
            retVal = obj;
        } else {
            retVal = new PooledValue();
        }

        retVal.value = obtain;

        return retVal;
    }
}
