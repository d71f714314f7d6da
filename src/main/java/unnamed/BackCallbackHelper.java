/*
 * Registers a single back-invoked callback for a listener on a view's dispatcher and removes it
 * again later. The callback field holds the registered instance between the two calls, so register
 * and unregister must be given views that reach the same dispatcher.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(PredictiveBackListener predictiveBackListener) {
        Objects.requireNonNull(predictiveBackListener);
        return new BackInvokedCallbackAdapter(predictiveBackListener, (byte) 1);
    }

    
    public void register(PredictiveBackListener predictiveBackListener, View view, boolean isPredictiveBackEnabled) {
        // A second register while a callback is held does nothing, even when it passes another
        // listener or priority.
        if (callback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            // With no dispatcher nothing is kept, so a later call can try again.
            if (dispatcher != null) {
                int priority = isPredictiveBackEnabled ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
                callback = createCallback(predictiveBackListener);
                dispatcher.registerOnBackInvokedCallback(priority, callback);
            }
        }
    }

    
    public void unregister(View view) {
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
                // The field is cleared only after a dispatcher was found; otherwise the callback
                // stays held and register keeps skipping.
                callback = null;
            }
        }
    }
}
