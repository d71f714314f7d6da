/*
 * Runs one of two banner steps. Kind 0 removes the banner card and its overlay from their
 * container. Any other kind, if the banner is not dismissed, slides the card down from above the
 * screen with an overshoot and starts a four-second countdown that drives the progress line.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.cardview.widget.CardView;

import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding;

public final class BannerAnimator implements Runnable {
    public final int kind;
    public final PressTracker banner;

    public BannerAnimator(PressTracker pressTracker, int i) {
        this.kind = i;
        this.banner = pressTracker;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PressTracker pressTracker = this.banner;
        switch (kind) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) pressTracker.container;
                viewGroup.removeView((CardView) pressTracker.card);
                viewGroup.removeView((View) pressTracker.overlay);
                break;

            default:
                // A banner that was dismissed before this runs is never shown.
                if (!pressTracker.dismissed) {
                    PressTracker pressTracker2 = pressTracker;
                    // The card starts its own height plus the top offset plus 24dp above its
                    // place. For example, a height of 120px, an offset of 60px and 24dp equal to
                    // 72px give -252.
                    int bottom = ((CardView) pressTracker2.card).getHeight() + pressTracker2.topOffset + AppUtils.dpToPx(24);
                    ((CardView) pressTracker2.card).setTranslationY(-bottom);
                    ((CardView) pressTracker2.card).setVisibility(0);
                    ((CardView) pressTracker2.card).animate().translationY(0.0f).setDuration(300L).setInterpolator(new OvershootInterpolator(1.2f)).start();
                    ((LayoutTopBannerBinding) pressTracker2.binding).progressLine.setPivotX(0.0f);
                    // Counts down from 1 to 0 over 4000 ms at a constant rate. The update and end
                    // listeners receive the tracker.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                    ofFloat.setDuration(4000L);
                    ofFloat.setInterpolator(new LinearInterpolator());
                    ofFloat.addUpdateListener(new BannerProgressListener(pressTracker2, 0));
                    ofFloat.addListener(new BannerAnimatorListener(pressTracker2, 0));
                    ofFloat.start();
                    pressTracker2.progressAnimator = ofFloat;
                    break;
                }
        }
    }
}
