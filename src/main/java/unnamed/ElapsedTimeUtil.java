/*
 * Converts a start stamp from the monotonic nanosecond clock into elapsed milliseconds.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTimeUtil {
    public static final int DEFAULT_FLAG = 0;
    public static final double MILLIS_PER_NANO = 1.0 / Math.pow(10.0d, 6.0d);

    /**
     * For example, a start 2,500,000 ns earlier yields 2.5.
     */
    public static double elapsedMillis(long startNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * MILLIS_PER_NANO;
    }
}
