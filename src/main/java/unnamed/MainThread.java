/*
 * Holds a single main-looper dispatcher, created when the class loads, with its enabled flag set
 * to false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {

    public static final MainDispatcher dispatcher;

    static {
        MainDispatcher mainDispatcher = new MainDispatcher(new Handler(Looper.getMainLooper()));
        mainDispatcher.enabled = Boolean.FALSE;
        dispatcher = mainDispatcher;
    }
}
