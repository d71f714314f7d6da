package unnamed;

/**
 * Failed completion that carries a volatile resumption flag, accessed through its field offset.
 */
public final class ResumableState extends CoroutineFailure {
    /**
     * The field offset is looked up once so that the volatile flag can be accessed through
     * UnsafeAccess.
     */
    public static final long RESUMED;
    private volatile int _resumed$volatile; // resumption state

    static {
        try {
            RESUMED = UnsafeAccess.unsafe.objectFieldOffset(ResumableState.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public ResumableState(boolean parentJob, Throwable cause) {
        super(parentJob, cause);
    }

    /**
     * The unchecked cast lets any throwable leave the static initializer unwrapped. The return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
