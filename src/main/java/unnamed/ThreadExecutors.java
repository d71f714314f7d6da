/*
 * Shares two process-wide executors: a single-thread pool that runs submitted tasks one at a time
 * in order, and a Handler bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadExecutors {
    /**
     * 后台线程池
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * 主线程 handler
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
