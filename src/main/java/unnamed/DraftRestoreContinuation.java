/*
 * Continuation object for MixRecordPresenter.restoreDraft: on resumption it stores the result, ORs
 * the sign bit into label and calls restoreDraft again, passing itself so that method can read the
 * result and label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DraftRestoreContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MixRecordPresenter presenter;

    public DraftRestoreContinuation(MixRecordPresenter presenter, Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        label |= Integer.MIN_VALUE;
        return presenter.restoreDraft(this);
    }
}
