/*
 * Base for channel-backed flows that holds an upstream context, a buffer capacity and an overflow
 * strategy. collect runs a RequestCoroutine for the collector through CoroutineChecks.execute and
 * returns either the suspension marker or Unit. fuse merges a further context, capacity and
 * overflow strategy into these settings. It returns this object when nothing changes and otherwise
 * builds a new instance through the subclass's create. toString lists only the settings that
 * differ from the empty context, capacity -3 and SUSPEND.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelFlow implements FusibleFlow {
    // upstream context
    public final CoroutineContext context;

    // buffer capacity between upstream and downstream context
    public final int capacity;

    // buffer overflow strategy
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation $completion) {
        // A suspension marker must be passed back unchanged so the caller suspends too; any other
        // result means collection finished, reported as Unit.
        Object it = CoroutineChecks.execute(new RequestCoroutine(collector, this, (Continuation) null, (byte) 3), $completion);
        if (it == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return it;
        }

        return UnitValue.INSTANCE;
    }


    /**
     * Sends the values of this flow into the given producer scope.
     */
    public abstract Object collectTo(TripCoordinator scope, Continuation $completion);

    public abstract ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    // Capacities -3 and -2 are special markers that are never added up
    @Override
    public final ValueResolver fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflowProvided) {
        // Both contexts are joined with plus, the given context first and this flow's own context
        // second.
        CoroutineContext newContext = context.plus(this.context);
        BufferOverflow newOverflow;
        int newCapacity;
        // When SUSPEND is passed in, this flow keeps its own strategy and the capacities merge: -3
        // or -2 on one side yields the other side's value, otherwise they are added, e.g. own 64
        // and given 16 give 80.
        if (onBufferOverflowProvided == BufferOverflow.SUSPEND) {
            newOverflow = this.onBufferOverflow;
            int ownCapacity = this.capacity;
            if (ownCapacity != -3) {
                // Actually both were specified
                if (capacity != -3) {
                    if (ownCapacity == -2) {
                        newCapacity = capacity;
                    } else {
                        if (capacity == -2) {
                            newCapacity = ownCapacity;
                        } else {
                            // combine capacities with saturating addition
                            newCapacity = capacity + ownCapacity;
                            // Two large capacities can wrap around to a negative sum, e.g.
                            // Integer.MAX_VALUE plus 10; that case saturates to Integer.MAX_VALUE.
                            if (newCapacity < 0) {
                                newCapacity = Integer.MAX_VALUE;
                            }
                        }
                    }
                } else {
                    newCapacity = ownCapacity;
                }
            } else {
                newCapacity = capacity;
            }
        } else {
            // A non-SUSPEND strategy replaces this flow's strategy, and the given capacity is used
            // as is, ignoring this flow's own capacity.
            newCapacity = capacity;
            newOverflow = onBufferOverflowProvided;
            // Provided a different onBufferOverflow -- it gets priority
        }
        // Returning this when all three settings match avoids building an equal flow through
        // create.
        if (kotlin.jvm.internal.Intrinsics.areEqual(newContext, this.context) && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) {
            return this;
        }

        return create(newContext, newCapacity, newOverflow);
    }

    @Override
    public String toString() {
        // Only settings that differ from the empty context, capacity -3 and SUSPEND are collected;
        // they are joined with ", " and placed between '[' and ']' after the simple class name.
        List<String> list = new ArrayList<>(4);
        if (context != EmptyCoroutineContext.INSTANCE) list.add("context=" + context);
        if (capacity != -3) list.add("capacity=" + capacity);
        if (onBufferOverflow != BufferOverflow.SUSPEND) list.add("onBufferOverflow=" + onBufferOverflow);
        return ArrayIndexHelper.appendWithSuffix(new StringBuilder(getClass().getSimpleName()).append('['),
                CollectionUtils2.join(list, ", ", null, null, null, 62), ']');
    }
}
