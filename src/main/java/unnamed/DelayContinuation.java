package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.TimeoutKt;

/**
 * Holds runWithTimeout's scope between suspension points for when it resumes.
 */
public final class DelayContinuation extends ContinuationImpl {
	public Ref.ObjectRef scope;
	public Object result;
	public int labelBits;

	public DelayContinuation(Continuation completion) {
		super(completion);
	}

	// Stores the result, marks the call as resumed and re-enters the suspend function
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return TimeoutKt.withTimeoutOrNull(0L, null, this);
	}
}
