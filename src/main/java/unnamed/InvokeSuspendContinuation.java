package unnamed;

/**
 * Continuation for GdApp.restoreDraft; resuming stores the result and re-enters that function with
 * this same object.
 */
public final class InvokeSuspendContinuation extends Continuation2 {
    public Object result;

    public int labelBits;

    public final GdApp owner;

    public InvokeSuspendContinuation(GdApp owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.restoreDraft((Continuation2)this);
    }
}
