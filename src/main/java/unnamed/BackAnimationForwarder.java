/*
 * Adapts the platform's back-animation callbacks to a PredictiveBackListener, wrapping each
 * platform BackEvent in a BackEventCompat before passing it on. Start, progress and cancel are
 * forwarded only while state.callback is non-null, so they are dropped when no callback is
 * registered there; invoke is always forwarded.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackAnimationForwarder implements OnBackAnimationCallback {
    public final PredictiveBackState state;
    public final PredictiveBackListener listener;

    @Override
    public final void onBackCancelled() {
        if (this.state.callback != null) {
            this.listener.onCancel();
        }
    }

    @Override
    public final void onBackInvoked() {
        this.listener.onInvoke();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.state.callback == null) {
            return;
        }
        // The wrapper is built fresh for every event, so the listener never receives the platform
        // type directly.
        BackEventCompat backEventCompat = new BackEventCompat(backEvent);
        this.listener.onProgress(backEventCompat);
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (this.state.callback == null) {
            return;
        }
        BackEventCompat backEventCompat = new BackEventCompat(backEvent);
        this.listener.onStart(backEventCompat);
    }

    public BackAnimationForwarder(PredictiveBackState predictiveBackState, PredictiveBackListener predictiveBackListener) {
        this.state = predictiveBackState;
        this.listener = predictiveBackListener;
    }
}
