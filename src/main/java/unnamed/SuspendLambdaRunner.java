package unnamed;

import kotlin.jvm.functions.Function2;

public final class SuspendLambdaRunner extends Continuation2 {
    public final ContinuationHandle context;
    public final Function2 block;
    public int state;

    public SuspendLambdaRunner(ContinuationHandle continuation, CoroutineContextElement element, Function2 block, ContinuationHandle continuationForCompletion) {
        super(continuation, element);
        this.block = block;
        this.context = continuationForCompletion;
    }

    /**
     * State 0 runs the block once with this as its continuation. State 1 takes the resumed result,
     * rethrowing failures. Any later call fails as already completed.
     */
    @Override public final Object invokeSuspend(Object result) {
        int currentState = this.state;
        if (currentState != 0) {
            if (currentState == 1) {
                this.state = 2;
                ResultChecks.throwOnFailure(result);
                return result;
            }
            IllegalStateHelper.fail("This coroutine had already completed");
            return null;
        }
        // Advanced before running the block, so a resume enters the state-1 branch.
        this.state = 1;
        ResultChecks.throwOnFailure(result);
        Function2 function2 = this.block;
        function2.getClass();
        ArityChecks.checkArity(2, function2);
        return function2.invoke(this.context, this);
    }
}
