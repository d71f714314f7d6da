/*
 * Creates one shared HandlerDispatcher on the main looper when the class loads, with immediate set
 * to false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainDispatcher {
    public static final HandlerDispatcher MAIN;

    static {
        HandlerDispatcher dispatcher = new HandlerDispatcher(new Handler(Looper.getMainLooper()));
        dispatcher.immediate = Boolean.FALSE;
        MAIN = dispatcher;
    }
}
