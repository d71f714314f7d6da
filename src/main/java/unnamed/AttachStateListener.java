package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * kind 0: the target is a top banner (RouteSelector) whose countdown animator is cancelled when
 * its view is detached. (Kinds 1, 2 and the rest had no caller and are kept out: they were
 * Material's own attach listeners, on EndIconLayout (Material's package-private EndCompoundLayout
 * and its touch-exploration listener) and on the touch-exploration fields of
 * HideBottomViewOnScrollBehavior/HideViewOnScrollBehavior, which Material 1.9.0 doesn't have or
 * keeps private; no copy of them exists in the tree.)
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
