/*
 * Continuation frame for a form controller's draft-restoring suspend function. When resumed, it
 * stores the result and calls restoreDraft again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public Object result;

    public int labelBits;

    public final FuelRecordFormController owner;

    public InvokeSuspendContinuation(FuelRecordFormController owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry, so restoreDraft can read the value of the resumed
        // call.
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.restoreDraft((Continuation)this);
    }
}
