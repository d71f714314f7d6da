/*
 * Holds the coroutine state for TypeCodec.buildRequestParams while it is suspended. On resume it
 * stores the result, marks the call as resumed and calls back into that function with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.HashMap;

public final class RequestParamsContinuation extends ContinuationImpl {

    /**
     * Holds the suspension point, plus the resumed flag set in its high bit.
     */
    public int label;

    public Object result;

    public HashMap context;

    public RequestParamsContinuation(TypeCodec completion, Continuation continuation) {
        super(continuation);
        // The codec is kept separately from the parent continuation, because invokeSuspend must
        // call back into it.
        this.continuation = completion;
    }

    public final TypeCodec continuation;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as resumed before re-entering the suspend function
        this.label |= -2147483648;
        return this.continuation.buildRequestParams(this);
    }
}
