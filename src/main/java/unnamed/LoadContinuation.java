package unnamed;

/**
 * Holds emitAll's locals between suspension points so they can be restored when it resumes.
 */
public final class LoadContinuation extends SuspendTask {
	public Emitter collector;
	public ValueChannel channel;
	public ChannelCursor cursor;
	public boolean consume;
	public Object result;
	public int labelBits;

	public LoadContinuation(SuspendContinuation completion) {
		super(completion);
	}

	// Stores the result, marks the call as resumed and re-enters the suspend function
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return SetHelpers.emitAll(null, null, false, this);
	}
}
