/*
 * Helpers for state holders that store null as NullValue.SYMBOL: newState wraps an initial value,
 * update applies a function in a compare-and-set retry loop, and withBuffer decides whether a flow
 * needs a BufferedValueFlow for a given capacity and overflow policy.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class FlowUtils {
    public static final FlowSymbol NONE = new FlowSymbol("NONE", 1);
    public static final FlowSymbol PENDING = new FlowSymbol("PENDING", 1);

    public static final StateHolder newState(Object value) {
        if (value == null) {
            value = NullValue.SYMBOL;
        }
        return new StateHolder(value);
    }

    public static final ValueFlow withBuffer(SharedValueFlow flow, FlowContext context, int capacity, OverflowPolicy policy) {
        // Capacity 0, 1 or -2 with DROP_OLDEST keeps the flow as it is, as does capacity 0 or -3
        // with SUSPEND; anything else, e.g. 5 with SUSPEND, is wrapped.
        if (((capacity >= 0 && capacity < 2) || capacity == -2) && policy == OverflowPolicy.DROP_OLDEST) {
            return flow;
        }
        if ((capacity != 0 && capacity != -3) || policy != OverflowPolicy.SUSPEND) {
            return new BufferedValueFlow(flow, context, capacity, policy);
        }
        return flow;
    }

    public static final <T> void update(MutableValueState state, Function1<? super T, ? extends T> function) {
        StateHolder holder;
        Object value;
        Object next;
        // The loop retries whenever another writer changes the value between the read and
        // compareAndSet, so the function may run more than once. Nulls are mapped on both sides so
        // the comparison uses the stored form.
        do {
            holder = (StateHolder) state;
            value = holder.getValue();
            next = function.invoke((T) value);
            if (next == null) {
                next = NullValue.SYMBOL;
            }
            if (value == null) {
                value = NullValue.SYMBOL;
            }
        } while (!holder.compareAndSet(value, next));
    }
}
