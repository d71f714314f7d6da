/*
 * Animator listener that swaps one text view for another. At start the incoming view is made
 * visible but fully transparent. At end the outgoing view is hidden, the incoming one is reset to
 * full opacity and no translation, and the owner's n and l fields are updated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final do0 owner;
    public final byte finalVisibility;
    public final TextView hideView;
    public final byte clearText;
    public final TextView showView;

    public TextSwitchAnimatorListener(do0 owner, int finalVisibility, TextView hideView, int clearText, TextView showView) {
        this.owner = owner;
        this.finalVisibility = (byte) finalVisibility;
        this.hideView = hideView;
        this.clearText = (byte) clearText;
        this.showView = showView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.n = finalVisibility;
        owner.l = null;
        if (hideView != null) {
            hideView.setVisibility(View.INVISIBLE);
            // The owner's r text is cleared only when clearText is 1 and a view was hidden.
            if (clearText == 1 && owner.r != null) {
                owner.r.setText((CharSequence) null);
            }
        }

        if (showView != null) {
            showView.setTranslationY(0.0F);
            showView.setAlpha(1.0F);
        }

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
            showView.setAlpha(0.0F);
        }

    }
}
