package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class UnsafeLazyImpl implements Lazy, Serializable {
    public Function0 initializer;
    public Object value;

    @Override
    public Object getValue() {
        Object obj = this.value;

        // UNINITIALIZED_VALUE marks "not computed yet". There is no locking, so two threads
        // reaching the first call can each run the initializer.
        if (obj == Comparators.UNINITIALIZED_VALUE) {
            Function0 function0 = this.initializer;
            function0.getClass();
            obj = function0.invoke();
            this.value = obj;
            // Dropping the initializer after one use lets whatever it captured be released.
            this.initializer = null;
        }

        return obj;

    }

    @Override
    public String toString() {
        // Reads the field directly, so toString never starts initialization.
        return this.value == Comparators.UNINITIALIZED_VALUE ? "Lazy value not initialized yet." : String.valueOf(getValue());
    }
}
