/*
 * Coroutine continuation for FuelListProcessor.processFuelList, keeping the saved list, the
 * resumed result and the state label between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class ProcessFuelListContinuation extends ContinuationImpl {
    public List items;
    public final FuelListProcessor owner;
    public Object result;
    public int label;

    public ProcessFuelListContinuation(FuelListProcessor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resume. The list arrives as null because its state is
        // kept in this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.processFuelList(null, this);
    }
}
