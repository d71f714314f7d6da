/*
 * Runs one of two actions on a top banner held by a RouteSelector, chosen by the variant byte.
 * Variant 0 detaches the banner card and its companion view from their parent. Any other variant
 * slides the card in from above and, if the configured duration is positive, starts a linear
 * countdown animator that dismisses the banner when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.cardview.widget.CardView;

import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding;

public final class TopBannerRunnable implements Runnable {
    public final byte variant;
    public final RouteSelector banner;

    public TopBannerRunnable(RouteSelector routeSelector, byte b2) {
        this.variant = b2;
        this.banner = routeSelector;
    }

    @Override
    public final void run() {
        byte b2 = this.variant;
        RouteSelector selector = this.banner;
        switch (b2) {
            case 0:
                // Both views are removed from the same parent group, source.
                ViewGroup viewGroup = (ViewGroup) selector.source;
                viewGroup.removeView((CardView) selector.root);
                viewGroup.removeView((View) selector.call);
                return;
            default:
                // A banner that is already being dismissed is not shown again.
                if (!selector.dismissing) {
                    CardView cardView = (CardView) selector.root;
                    // Start above the screen and slide in
                    cardView.setTranslationY((float) (-(cardView.getHeight() + selector.topInset + ViewUtils.dpToPx(24))));
                    // 0 is View.VISIBLE.
                    cardView.setVisibility(0);
                    // The overshoot tension of 1.2 lets the card move slightly past its resting
                    // position before it settles.
                    cardView.animate().translationY(0.0f).setDuration(300).setInterpolator(new OvershootInterpolator(1.2f)).start();
                    long j = ((BannerConfig) selector.listener).duration;
                    // A zero or negative duration starts no countdown, so nothing here dismisses
                    // the banner.
                    if (j > 0) {
                        LayoutTopBannerBinding binding = (LayoutTopBannerBinding) selector.binding;
                        // A pivot of 0 anchors any scaling of the progress line at its left edge.
                        binding.progressLine.setPivotX(0.0f);
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                        ofFloat.setDuration(j);
                        ofFloat.setInterpolator(new LinearInterpolator());
                        ofFloat.addUpdateListener(new AnimationUpdater(selector, (byte) 0));
                        // The banner is dismissed when the countdown ends.
                        ofFloat.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                selector.dismiss(false);
                            }
                        });
                        ofFloat.start();
                        // The running animator is stored on the selector so that other code can
                        // reach it.
                        selector.animator = ofFloat;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
