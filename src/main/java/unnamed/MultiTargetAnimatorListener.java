/*
 * One ValueAnimator update listener class serves several kinds of target. The type fixed at
 * construction decides how target is cast and where each frame's animated value goes. Types 0, 1
 * and default read a Float value, while types 2 to 4 read an Integer. A target or value of the
 * wrong type throws ClassCastException on the first update.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MultiTargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public MultiTargetAnimatorListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                z61 drawable = ((BottomSheetBehavior) obj).j;
                if (drawable != null) {
                    w61 state = drawable.b;
                    // Only a changed value sets the drawable's two flags and invalidates it, so
                    // repeated equal frames cause no redraw.
                    if (state.i != fFloatValue) {
                        state.i = fFloatValue;
                        drawable.f = true;
                        drawable.g = true;
                        drawable.invalidateSelf();
                    }
                }
                break;
            case 1:
                FadeEffect effect = (FadeEffect) obj;
                // A stopped effect cancels its own animator from inside the update callback
                // instead of applying the frame.
                if (effect.stopped) {
                    effect.animator.cancel();
                } else {
                    // The value is inverted, so an animator running 0 to 1 gives a fade fraction
                    // running 1 to 0; for example 0.25 becomes 0.75.
                    effect.fadeFraction = 1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    if (!effect.stopped) {
                        effect.targetView.postInvalidate();
                    }
                }
                break;
            case 2:
                ((SmartRefreshLayout) obj).B0.o((Integer) valueAnimator.getAnimatedValue(), false);
                break;
            case 3:
                SmartRefreshLayout smartRefreshLayout = ((cz1) obj).c;
                // Type 3 reaches the layout through the wrapper's c field and applies the value
                // only when both P0 and w0 are non-null.
                if (smartRefreshLayout.P0 != null && smartRefreshLayout.w0 != null) {
                    smartRefreshLayout.B0.o((Integer) valueAnimator.getAnimatedValue(), true);
                }
                break;
            case 4:
                ((TabLayout) obj).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                break;
            // Every type above 4, not only 5, lands here, so each one needs a TextInputLayout
            // target and a Float value.
            default:
                ((TextInputLayout) obj).B0.m(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
        }
    }
}
