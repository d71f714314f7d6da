/*
 * Layout change listener that asks the view target to refresh the stored view on each layout
 * change, but only while that view is visible.
 */
package unnamed;

import android.view.View;

public final class VisibilityLayoutListener implements View.OnLayoutChangeListener {
    public final ViewTarget target;
    public final View view;

    public VisibilityLayoutListener(ViewTarget viewTarget, View view) {
        this.target = viewTarget;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view = this.view;
        // The stored view is checked, not the one passed in; 0 is View.VISIBLE, so invisible or
        // gone views are skipped.
        if (view.getVisibility() == 0) {
            this.target.refresh(view);
        }
    }
}
