/*
 * Runs when a hide-on-scroll animation ends, for either HideBottomViewOnScrollBehavior (mode 0) or
 * HideViewOnScrollBehavior (any other mode). It nulls one field of the behavior. If the behavior's
 * other field equals 1 and the view is still visible, it makes the view invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter
{
    public final byte mode;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;
    
    public HideViewAnimatorListener(final CoordinatorLayout.Behavior behavior, final View view, final byte mode) {
        super();
        this.mode = mode;
        this.behavior = behavior;
        this.view = view;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        // The mode picks which behavior class the stored behavior is cast to. A mismatched mode
        // throws ClassCastException.
        switch (this.mode) {
            default: {
                ((HideViewOnScrollBehavior)this.behavior).l = null;
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. The view keeps its layout
                // space, and a view that is already gone or invisible is left alone.
                if (((HideViewOnScrollBehavior)this.behavior).k == 1 && this.view.getVisibility() == 0) {
                    this.view.setVisibility(4);
                }
                return;
            }
            case 0: {
                ((HideBottomViewOnScrollBehavior)this.behavior).k = null;
                if (((HideBottomViewOnScrollBehavior)this.behavior).j == 1 && this.view.getVisibility() == 0) {
                    this.view.setVisibility(4);
                }
                return;
            }
        }
    }
}
