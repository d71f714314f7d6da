/*
 * Coroutine job whose body is created from the given block at construction. runBody starts it by
 * resuming it with Unit through its interceptor.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScopedCoroutine extends CoroutineJob {
    public final ContinuationHandle coroutine;

    public ScopedCoroutine(CoroutineContextElement historyPath, Function2 blockingCall) {
        super(historyPath, false);
        this.coroutine = ContinuationUtils.createCoroutine(this, this, blockingCall);
    }

    @Override
    public final void runBody() {
        try {
            ResumeSupport.resumeCancellable(UnitValue.INSTANCE, ContinuationUtils.intercepted(this.coroutine));
        } catch (Throwable th) {
            Throwable cause = th;
            if (cause instanceof WrappedError) {
                cause = ((WrappedError) cause).error;
            }
            resumeWith(new Failure(cause));
            throw sneakyThrow(cause);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
