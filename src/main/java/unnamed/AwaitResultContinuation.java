/*
 * A continuation that, when resumed, stores the result, sets the top bit of state and re-enters
 * ViewUtilsKt.awaitResult with itself, then reports the coroutine as suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AwaitResultContinuation extends ContinuationImpl {
    public Object result;

    public int state;

    public AwaitResultContinuation(js completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        ViewUtilsKt.awaitResult(this);
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
