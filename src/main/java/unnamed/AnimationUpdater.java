/*
 * Drives several unrelated view animations from one ValueAnimator listener: kind picks a branch,
 * and target is cast to that branch's owner on every frame. Each branch reads the animator's
 * current value as a Float, so the animators it is attached to must produce Float values. The
 * value is applied at once, either scaling a progress line, resizing and offsetting the two sides
 * of a CsptPKView, fading a view, or handing the animator to FlingLinearLayout.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKView;
import com.calvomex.lorlalia.databinding.LayoutCsptPkViewBinding;
import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding;
import com.calvomex.lorlalia.views.FlingLinearLayout;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Branch selector fixed at construction; 0, 1 and 2 have their own cases and every other value
     * falls to the FlingLinearLayout case.
     */
    public final byte kind;
    /**
     * Cast per branch; a target whose type does not match kind fails with ClassCastException on
     * the first frame.
     */
    public final Object target;

    public AnimationUpdater(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                RouteSelector selector = (RouteSelector) obj;
                // getClass() is used only to throw NullPointerException when the animator is null;
                // the same pattern guards the other values below.
                animation.getClass();
                View progressLine = ((LayoutTopBannerBinding) selector.binding).progressLine;
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                // scaleX equals the animated value, e.g. 0.25 draws the line at a quarter of its
                // laid-out width around the view's pivot.
                progressLine.setScaleX((Float) animatedValue);
                return;
            case 1:
                CsptPKView view = (CsptPKView) obj;
                int i = CsptPKView.defaultValue;
                animation.getClass();
                Object animatedValue2 = animation.getAnimatedValue();
                animatedValue2.getClass();
                float floatValue = (Float) animatedValue2;
                LayoutCsptPkViewBinding viewBinding = view.binding;
                // When leftWinning is null nothing changes, so frames before a winner is known do
                // nothing.
                if (view.leftWinning != null) {

                    ViewGroup.LayoutParams layoutParams = viewBinding.leftBG.getLayoutParams();
                    layoutParams.getClass();
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
                    ViewGroup.LayoutParams layoutParams3 = viewBinding.rightBG.getLayoutParams();
                    layoutParams3.getClass();
                    ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) layoutParams3;
                    double d = view.rightRatio;
                    // The gap between the two ratios moves from the right side to the left as the
                    // value grows: with leftRatio 0.6 and rightRatio 0.4, value 0 gives left 0.6
                    // and right 0.4, and value 1 gives left 0.8 and right 0.2; the two widths
                    // always add up to leftRatio + rightRatio.
                    layoutParams4.matchConstraintPercentWidth = (float) ((floatValue * (d - view.leftRatio)) + d);
                    layoutParams2.matchConstraintPercentWidth = (float) (view.leftRatio + (floatValue * (view.leftRatio - d)));
                    // Reassigning the params makes the ConstraintLayout lay out again with the new
                    // percentages; editing the fields alone would not request layout.
                    viewBinding.leftBG.setLayoutParams(layoutParams2);
                    viewBinding.rightBG.setLayoutParams(layoutParams4);
                    // The status image fades in over the same range, reaching full opacity at
                    // value 1.
                    viewBinding.statusImg.setAlpha(floatValue);
                    // Both top margins start at 10; the winning side's margin shrinks to 0 at
                    // value 1 and the other side's grows to 20, e.g. value 0.5 gives 5 and 15
                    // pixels.
                    int iRoundToInt = Intrinsics.areEqual(view.leftWinning, Boolean.TRUE) ? ViewUtils.roundToInt((1.0f - floatValue) * 10.0f) : ViewUtils.roundToInt((10.0f * floatValue) + 10.0f);
                    int iRoundToInt2 = Intrinsics.areEqual(view.leftWinning, Boolean.TRUE) ? ViewUtils.roundToInt((floatValue * 10.0f) + 10.0f) : ViewUtils.roundToInt((1.0f - floatValue) * 10.0f);
                    ViewGroup.LayoutParams layoutParams5 = viewBinding.leftLay.getLayoutParams();
                    layoutParams5.getClass();
                    FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) layoutParams5;
                    ViewGroup.LayoutParams layoutParams7 = viewBinding.rightLay.getLayoutParams();
                    layoutParams7.getClass();
                    FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) layoutParams7;
                    layoutParams6.topMargin = iRoundToInt;
                    layoutParams8.topMargin = iRoundToInt2;
                    viewBinding.leftLay.setLayoutParams(layoutParams6);
                    viewBinding.rightLay.setLayoutParams(layoutParams8);
                }
                return;
            case 2:
                // No caller builds kind 2; its target is taken as the view to fade.
                View holder = (View) obj;
                Object animatedValue3 = animation.getAnimatedValue();
                holder.setAlpha((Float) animatedValue3);
                return;
            default:
                // Every kind other than 0, 1 and 2 passes the whole animator to
                // FlingLinearLayout.applyAnimatedMargin.
                FlingLinearLayout.applyAnimatedMargin((FlingLinearLayout) obj, animation);
                return;
        }
    }
}
