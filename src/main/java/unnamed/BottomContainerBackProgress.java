/*
 * Shrinks a bottom container during a predictive back gesture and restores it afterwards.
 * applyBackProgress turns gesture progress into a scale on the view, anchored at its bottom edge,
 * and counter-scales each direct child vertically. createRestoreAnimator returns the view and its
 * children to scale 1. The maximum shrink distances are Material dimensions read once in the
 * constructor.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.R;

public final class BottomContainerBackProgress extends BackAnimationHelper {

    /**
     * Horizontal shrink in pixels at full progress; it is divided by the current width to get a
     * scale fraction.
     */
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackProgress(View view) {
        super(view);
        Resources resources = view.getResources();
        maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }


    /**
     * Children get only a SCALE_Y animator because applyBackProgress changes only their Y scale.
     */
    public final AnimatorSet createRestoreAnimator() {
        View view = this.view;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f)
        );

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.0f));
            }
        }

        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void applyBackProgress(float f) {
        f = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // A view that has not been laid out has zero size, and dividing by that size would give
        // infinite fractions, so the method does nothing.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: a 100 px maximum over a 1000 px width gives 0.1, so scaleX is 0.9 at full
        // progress.
        float maxXFraction = this.maxScaleXDistance / width;
        float maxYFraction = this.maxScaleYDistance / height;
        float width2 = Interpolators.lerp(0.0f, maxXFraction, f);
        float scaleY = Interpolators.lerp(0.0f, maxYFraction, f);
        float scaledWidth = 1.0f - width2;
        float scaledHeight = 1.0f - scaleY;
        if (Float.isNaN(scaledWidth) || Float.isNaN(scaledHeight)) {
            return;
        }

        view.setScaleX(scaledWidth);
        // With the pivot at the bottom edge, the bottom stays fixed while the top moves down.
        view.setPivotY(height);
        view.setScaleY(scaledHeight);

        if (!(view instanceof ViewGroup)) {
            return;
        }
        // Counter-scale the children so their content keeps its proportions.
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // A pivot of -top is the parent's top edge in the child's own coordinates.
            child.setPivotY(-child.getTop());
            if (scaledHeight != 0.0f) {
                // Example: scaleX 0.9 and scaleY 0.95 give a child scale of about 0.947, so the
                // child's overall vertical scale, 0.95 × 0.947, equals the horizontal 0.9.
                child.setScaleY(scaledWidth / scaledHeight);
            } else {
                child.setScaleY(1.0f);
            }
        }

    }
}
