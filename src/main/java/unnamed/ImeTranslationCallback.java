/*
 * Makes a view follow the keyboard (IME) animation instead of jumping to its new layout position.
 * onPrepare records the view's screen top before the insets change. onStart measures it again
 * after layout and shifts the view back by the difference, and onProgress eases that shift to
 * zero. The callbacks share initialTop, currentOffset and location, so they rely on this call
 * order.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class ImeTranslationCallback extends WindowInsetsAnimationCompat.Callback {
    public int initialTop;
    public int currentOffset;
    public final int[] location;
    public final View view;

    public ImeTranslationCallback(View view) {
        // Mode 0 is DISPATCH_MODE_STOP, so the animation is not passed on to this view's children.
        super(0);
        this.view = view;
        this.location = new int[2];
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat windowInsetsAnimationCompat) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat windowInsetsAnimationCompat) {
        View view = this.view;
        int[] location = this.location;
        view.getLocationOnScreen(location);
        this.initialTop = location[1];
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat windowInsetsAnimationCompat, WindowInsetsAnimationCompat.BoundsCompat boundsCompat) {
        View view = this.view;
        int[] location = this.location;
        view.getLocationOnScreen(location);
        // E.g. top 1500 before and 900 after layout gives offset 600, which puts the view back
        // where it was.
        this.currentOffset = this.initialTop - location[1];
        this.view.setTranslationY(this.currentOffset);
        return boundsCompat;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimationCompat> list) {
        for (WindowInsetsAnimationCompat windowInsetsAnimationCompat : list) {
            if ((windowInsetsAnimationCompat.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // Only the first IME animation in the list drives the shift; at fraction 0.5 an
                // offset of 600 becomes 300.
                this.view.setTranslationY(AnimationUtils.lerp(this.currentOffset, 0, windowInsetsAnimationCompat.getInterpolatedFraction()));
                break;
            }
        }
        return windowInsetsCompat;
    }
}
