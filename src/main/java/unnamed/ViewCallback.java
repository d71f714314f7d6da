/*
 * Hooks for binding, attaching and recycling a view, where attaching does nothing by default.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallback {
    public abstract void onViewBound(View view, int i);

    public void onViewAttached(View view) {
    }

    public abstract void onViewRecycled(View view);
}
