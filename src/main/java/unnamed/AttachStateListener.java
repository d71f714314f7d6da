package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

/**
 * kind selects the target: 0 an AnimationHost, 1 an EndIconLayout, 2 a
 * HideBottomViewOnScrollBehavior, anything else a HideViewOnScrollBehavior.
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
        // Only kind 1 acts on attach; the others only clean up on detach.
        switch (kind) {
            case 0:
                {
                    return;
                }
            case 1:
                {
                    EndIconLayout layout = (EndIconLayout) this.target;
                    AccessibilityManager manager = layout.accessibilityManager;
                    // Registers only when both the listener and the manager exist and the layout
                    // is still attached.
                    if (layout.touchExplorationListener != null && manager != null && layout.isAttachedToWindow()) {
                        manager.addTouchExplorationStateChangeListener(layout.touchExplorationListener);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Cancels the animator so it does not keep running against a detached view.
                    ValueAnimator animator = (ValueAnimator) ((AnimationHost) target).animator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    return;
                }
            case 1:
                {
                    // The listener field is kept, so the next attach can register it again.
                    EndIconLayout layout = (EndIconLayout) target;
                    AccessibilityManager.TouchExplorationStateChangeListener listener = layout.touchExplorationListener;
                    if (listener != null) {
                        AccessibilityManager manager = layout.accessibilityManager;
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(listener);
                        }
                    }
                    return;
                }
            case 2:
                {
                    HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                    TouchExplorationCallback listener = behavior.h;
                    if (listener != null) {
                        AccessibilityManager manager = behavior.g;
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(listener);
                            // The field is nulled only after removal from a non-null manager. With
                            // a null manager it stays set.
                            behavior.h = null;
                        }
                    }
                    return;
                }
            default:
                {
                    HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                    TouchExplorationCallback listener = behavior.c;
                    if (listener != null) {
                        AccessibilityManager manager = behavior.b;
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(listener);
                            behavior.c = null;
                        }
                    }
                    return;
                }
        }
    }
}
