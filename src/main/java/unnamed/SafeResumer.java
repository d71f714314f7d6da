/*
 * Coroutine wrapper that routes a result through one int decision field, read and written with
 * Unsafe volatile access and compare-and-swap, so only one thread settles how the result is
 * delivered. resumeWith just delegates to tryResume.
 */
package unnamed;

import sun.misc.Unsafe;

public final class SafeResumer extends ScopedCoroutine {
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            // The field offset is fetched once at class load. A failure is rethrown unchecked and
            // aborts class initialization.
            DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(SafeResumer.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public SafeResumer(Continuation continuation, CoroutineContextElement coroutineContextElement) {
        super(continuation, coroutineContextElement);
    }

    @Override // unnamed.ScopedCoroutine
    public final void resumeWith(Object obj) {
        tryResume(obj);
    }

    // Decision 0 is switched to 2 when the result arrives first; 1 means the result is dispatched to the continuation.
    @Override // unnamed.ScopedCoroutine
    public final void tryResume(Object obj) {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DECISION_OFFSET;
            int intVolatile = unsafe.getIntVolatile(this, offset);
            if (intVolatile != 0) {
                if (intVolatile == 1) {
                    Continuation intercepted = ContinuationUtils.intercepted(continuation);
                    DispatchedResumer.resumeCancellable(CommonUtils.toState(obj), intercepted);
                    return;
                }
                // Any decision other than 0 or 1 means a result was already taken, so a second
                // resume is rejected.
                IllegalStateHelper.raise("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
