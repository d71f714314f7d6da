package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * kind 0: the target is a top banner (RouteSelector) whose countdown animator is cancelled when
 * its view is detached. The other kinds were copies of Material's end-icon and hide-on-scroll
 * listeners, which that library keeps itself.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    public AttachStateListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (kind == 0) {
            // Cancels the animator so it does not keep running against a detached view.
            ValueAnimator animator = (ValueAnimator) ((RouteSelector) target).animator;
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}
