/*
 * Runs a two-argument suspend block exactly once as a continuation step, passing the stored
 * continuation and this runner. The state field drives a small machine: 0 starts the block, 1
 * takes the resumed result and finishes, and any later resume throws.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendLambdaRunner extends ContinuationImpl {
    /**
     * Passed to the block as its first argument.
     */
    public final Continuation context;
    public final Function2 block;
    /**
     * 0 before the start, 1 while the block may be suspended, 2 once it has finished.
     */
    public int state;

    public SuspendLambdaRunner(Continuation continuation, CoroutineContext element, Function2 block, Continuation continuationForCompletion) {
        super(continuation, element);
        this.block = block;
        this.context = continuationForCompletion;
    }

    @Override public final Object invokeSuspend(Object result) {
        int currentState = this.state;
        if (currentState != 0) {
            if (currentState == 1) {
                // A failure result is rethrown here instead of being returned as a value.
                this.state = 2;
                ResultKt.throwOnFailure(result);
                return result;
            }
            Intrinsics.throwIllegalState("This coroutine had already completed");
            return null;
        }
        // Set before the block runs, so that a resume after suspension takes the state-1 path.
        this.state = 1;
        ResultKt.throwOnFailure(result);
        Function2 function2 = this.block;
        function2.getClass();
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
        return function2.invoke(this.context, this);
    }
}
