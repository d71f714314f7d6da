package unnamed;

/**
 * Holds runWithTimeout's scope between suspension points for when it resumes.
 */
public final class DelayContinuation extends SuspendTask {
	public StringRef scope;
	public Object result;
	public int labelBits;

	public DelayContinuation(SuspendContinuation completion) {
		super(completion);
	}

	// Stores the result, marks the call as resumed and re-enters the suspend function
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return TimeoutHelpers.runWithTimeout(0L, null, this);
	}
}
