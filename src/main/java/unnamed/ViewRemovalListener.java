/*
 * Runs when a removal animation ends. The WebDialogView is detached from its container, the
 * container's store entry under key is dropped, and the container's isAnimating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

public final class ViewRemovalListener extends AnimationListenerAdapter {
    public final ActivityHolder2 container;
    public final WebDialogView view;
    public final String key;

    public ViewRemovalListener(final ActivityHolder2 container, final WebDialogView view, final String key) {
        this.container = container;
        this.view = view;
        this.key = key;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final WebDialogView view = this.view;
        final ActivityHolder2 container = this.container;
        container.removeView(view);
        container.store.remove(key);
        container.isAnimating = false;
    }
}
