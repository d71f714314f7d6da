/*
 * Animator listener for a FuelFragment that hides the fragment's csjShopLay view once the
 * animation ends; the other callbacks only null-check the animator.
 */
package unnamed;

import android.animation.Animator;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;

public final class FuelFragmentAnimatorListener implements Animator.AnimatorListener {
    public final FuelFragment fragment;

    public FuelFragmentAnimatorListener(FuelFragment fuelFragment) {
        this.fragment = fuelFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // getClass() throws NullPointerException on a null animator; each callback uses the same
        // check.
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
        ViewUtils.hide(this.fragment.getBinding().csjShopLay);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
    }
}
