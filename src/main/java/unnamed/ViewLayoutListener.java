/*
 * A layout-change listener that notifies its owner whenever the stored view is visible after a
 * layout pass; the callback's own view and bounds arguments are ignored.
 */
package unnamed;

import android.view.View;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final LayoutVisibilityTarget owner;
    public final View view;

    public ViewLayoutListener(LayoutVisibilityTarget owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View v = this.view;
        // 0 is View.VISIBLE, so INVISIBLE and GONE views are skipped; a visible view triggers the
        // owner again on each layout change.
        if (v.getVisibility() == 0) {
            owner.onViewVisible(v);
        }
    }
}
