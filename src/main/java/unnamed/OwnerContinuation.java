/*
 * Holds the suspension state for MixRecordPresenter.setupInputs. invokeSuspend saves the result,
 * marks label with its top bit, and calls setupInputs again with this same continuation, which
 * carries label and result across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
    public int label;
    public final MixRecordPresenter owner;

    public Object result;

    public OwnerContinuation(MixRecordPresenter mixRecordPresenter, Continuation continuation) {
        super(continuation);
        this.owner = mixRecordPresenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        int i = this.label;

        // Sets the sign bit and keeps the lower bits of label unchanged.
        this.label = i | Integer.MIN_VALUE;
        return this.owner.setupInputs(this);
    }


}
