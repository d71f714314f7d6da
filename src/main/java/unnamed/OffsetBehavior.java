/*
 * Lays out a CoordinatorLayout child and keeps a vertical offset on it through a ViewOffsetState
 * created on the first layout. After each layout it records the child's new top and left and
 * applies the offsets again. An offset stored in pendingOffset is applied once and then cleared.
 * getTopAndBottomOffset reads offsetWidth, and it gives 0 before the first layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetState offsetHelper;
    public int pendingOffset = 0;

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hook for subclasses; by default the parent lays the child out as usual.
     */
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetState(child);
        }
        View target = (View) this.offsetHelper.target;
        // The freshly laid-out top and left are stored before applyOffsets, so offsets are
        // measured from this layout pass.
        this.offsetHelper.startIndex = target.getTop();
        this.offsetHelper.endIndex = target.getLeft();
        this.offsetHelper.applyOffsets();
        int pendingOffset = this.pendingOffset;
        // 0 means nothing is pending; a nonzero value is applied only if it differs from the
        // current one, then cleared so it runs once.
        if (pendingOffset != 0) {
            if (this.offsetHelper.offsetWidth != pendingOffset) {
                this.offsetHelper.offsetWidth = pendingOffset;
                this.offsetHelper.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public final int getTopAndBottomOffset() {
        return this.offsetHelper != null ? this.offsetHelper.offsetWidth : 0;
    }
}
