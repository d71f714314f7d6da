/*
 * Touch listener for a route selector: kind 0 pauses the host's animator while a finger is down
 * and resumes it on lift or cancel, and any other kind dismisses the host with false on the first
 * touch.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public final class TouchAnimationListener implements View.OnTouchListener {

    public final RouteSelector host;

    public final byte kind;

    public TouchAnimationListener(RouteSelector host, byte kind) {
        this.kind = kind; this.host = host;
    }



    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if ( kind == 0 ) {
            // Pauses the host animation while pressed and resumes it on release or cancel.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The animator is read afresh on each event and may be null, in which case
                    // nothing is paused or resumed.
                    ValueAnimator pausing = (ValueAnimator) host.animator;
                    if (pausing != null)
                        pausing.pause();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ValueAnimator resuming = (ValueAnimator) host.animator;
                    if (resuming != null)
                        resuming.resume();
                    break;
            }
            // Both branches return false, so the touch is not consumed and the view still handles
            // it as usual.
            return false;
        }
        else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    host.dismiss(false);
            }
            return false;
        }
    }
}
