/*
 * An animator listener that runs when a translation ends. It resets the panel's sliding view to
 * zero horizontal translation, then calls slideTo starting from 0 with the stored offset and show
 * flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslateEndListener extends AnimatorListenerAdapter {
    public final SlidingPanel owner;
    public final boolean show;
    public final int offset;

    public TranslateEndListener(SlidingPanel owner, boolean show, int offset) {
        this.owner = owner;
        this.show = show;
        this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SlidingPanel owner = this.owner;
        // The reset comes first, so the view's actual translation matches the 0.0 start that
        // slideTo is given.
        owner.slidingView.setTranslationX(0.0F);
        boolean show = this.show;
        owner.slideTo(0.0F, offset, show);
    }
}
