/*
 * Detach listener that, when its view leaves the window, unregisters itself and stops the target
 * it holds. Mode 0 treats the target as an AnimatorSet and ends it. Any other mode treats the view
 * as a ViewGroup and the target as a PendingRunnable, bumping its cancel count before pulling it
 * from its host's queue. Attaching leaves everything unchanged.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
  public final byte mode;
    public final View view;
    public final Object target;


    public AttachStateListener2(View view, Object target, byte mode) {
        this.mode = mode;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        byte mode = this.mode;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        byte mode = this.mode;
        Object target = this.target;
        View view = this.view;
        switch (mode) {
            case 0:
                // Unregisters before ending the animation, so a later detach of the same view does
                // not reach this listener again.
                view.removeOnAttachStateChangeListener(this);
                ((AnimatorSet) target).end();
                break;
            default:
                ((ViewGroup) view).removeOnAttachStateChangeListener(this);
                PendingRunnable task = (PendingRunnable) target;
                // Increments the cancel count first, then removes the task from its host's pending
                // callbacks so it will not run.
                task.cancelCount++;
                task.host.removeCallbacks(task);
                break;
        }
    }
}
