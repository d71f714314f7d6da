// Stand-in for the Heytap (OPPO) push SDK's executors (not served): a single worker thread for
// command results and the main-thread handler for data messages.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PushExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
