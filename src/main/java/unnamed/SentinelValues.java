package unnamed;

/**
 * Distinct instances that are told apart by identity only; they carry no state of their own.
 */
public final class SentinelValues extends ReflectionSupport {
    public static final SentinelValues STATE_D = new SentinelValues();
    public static final SentinelValues STATE_E = new SentinelValues();
    public static final SentinelValues STATE_F = new SentinelValues();
    public static final SentinelValues STATE_G = new SentinelValues();
    public static final SentinelValues STATE_H = new SentinelValues();
    public static final SentinelValues STATE_I = new SentinelValues();
    public static final SentinelValues STATE_J = new SentinelValues();
    public static final SentinelValues STATE_K = new SentinelValues();
    public static final SentinelValues STATE_L = new SentinelValues();
}
