/*
 * An animation update listener that passes each frame's animated fraction, together with its two
 * views, to the host's onPairProgress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewPairAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PairAnimationHost host;
    public final View viewA;
    public final View viewB;

    public ViewPairAnimationUpdater(PairAnimationHost host, View viewA, View viewB) {
        this.host = host;
        this.viewA = viewA;
        this.viewB = viewB;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View viewB = this.viewB;
        // getAnimatedFraction is the interpolated progress from 0 to 1, not the animator's raw
        // value.
        float progress = animator.getAnimatedFraction();
        host.onPairProgress(viewA, viewB, progress);
    }
}
