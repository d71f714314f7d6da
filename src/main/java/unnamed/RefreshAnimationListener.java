/*
 * Applies each frame of a ValueAnimator to one of several targets, with the kind chosen at
 * construction deciding how target is cast and what the animated value drives. Kinds 0, 1 and any
 * kind above 4 read the value as a Float; kinds 2 to 4 read it as an Integer, so a mismatched
 * animator fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public RefreshAnimationListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                float floatValue = (Float) animator.getAnimatedValue();
                ColorHolder holder = ((BottomSheetBehavior) target).j;
                if (holder != null) {
                    ShapeState shape = holder.shape;
                    // Only a changed alpha sets both flags and invalidates, so repeated equal
                    // frames cause no redraw.
                    if (shape.alpha != floatValue) {
                        shape.alpha = floatValue;
                        holder.redrawFlag = true;
                        holder.invalidateFlag = true;
                        holder.invalidateSelf();
                    }
                }
                return;
            }
            case 1: {
                ProgressHolder progressHolder = (ProgressHolder) target;
                // Once cancelled, the next frame stops the animator instead of updating progress.
                if (progressHolder.cancelled) {
                    progressHolder.animator.cancel();
                } else {
                    // Progress runs opposite to the animated value, so 0.25 gives 0.75.
                    progressHolder.progress = 1.0F - (Float) animator.getAnimatedValue();
                    if (!progressHolder.cancelled) {
                        progressHolder.view.postInvalidate();
                    }
                }
                return;
            }
            case 2:
                ((SmartRefreshLayout) target).B0.v((Integer) animator.getAnimatedValue(), false);
                return;
            case 3: {
                SmartRefreshLayout layout = ((SpringBackRunnable) target).layout;
                // Unlike kind 2, this forwards the value only while P0 and w0 are both set, and it
                // passes true.
                if (layout.P0 != null && layout.w0 != null) {
                    layout.B0.v((Integer) animator.getAnimatedValue(), true);
                }
                return;
            }
            case 4:
                ((TabLayout) target).scrollTo((Integer) animator.getAnimatedValue(), 0);
                return;
            // Any kind other than 0 to 4 lands here.
            default:
                ((TextInputLayout) target).B0.m((Float) animator.getAnimatedValue());
                return;
        }
    }
}
