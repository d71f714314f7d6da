/*
 * Lazy holder that runs the initializer on the first getValue, stores the result and drops the
 * initializer; there is no locking, so concurrent first calls may each run it.
 */
package unnamed;

import kotlin.UNINITIALIZED_VALUE;
import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class UnsafeLazyImpl implements Lazy, Serializable {
    public Function0 initializer;
    public Object value;

    @Override
    public Object getValue() {
        Object obj = this.value;

        // UNINITIALIZED_VALUE marks the unset state, so a null result is cached like any other
        // value.
        if (obj == UNINITIALIZED_VALUE.INSTANCE) {
            Function0 function0 = this.initializer;
            function0.getClass();
            obj = function0.invoke();
            this.value = obj;
            this.initializer = null;
        }

        return obj;

    }

    @Override
    public String toString() {
        // Does not trigger initialization: an unset value prints a fixed message instead.
        return this.value == UNINITIALIZED_VALUE.INSTANCE ? "Lazy value not initialized yet." : String.valueOf(getValue());
    }
}
