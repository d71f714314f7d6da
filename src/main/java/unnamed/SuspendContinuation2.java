package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for a suspending call on SharedStateFlow: its fields keep the call's locals across
 * suspensions, and each resumption stores the result, flags the label and re-enters flow.resolve
 * with this object.
 */
public final class SuspendContinuation2 extends ContinuationImpl {

    public StateCollector collector;
    public StateSlot slot;
    public CollectJob job;
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int label;
    public final SharedStateFlow flow;

    public SuspendContinuation2(SharedStateFlow sharedStateFlow, ContinuationRef continuation) {
        super(continuation);
        this.flow = sharedStateFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit tells the re-entered call that it is resuming, not starting fresh.
        this.label |= 0x80000000;
        this.flow.resolve(null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
