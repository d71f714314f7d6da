/*
 * RecyclerView decoration that leaves a fixed gap below every item and above the first one only,
 * with no horizontal inset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.getClass();
        view.getClass();
        parent.getClass();
        state.getClass();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offsets and keep whatever outRect already held.
        if (childAdapterPosition == -1 || childAdapterPosition < 0) {
            return;
        }
        int i = this.spacing;
        // With spacing 8, item 0 gets top 8 and bottom 8, and later items get bottom 8 only, so
        // neighbouring items sit 8 apart.
        if (childAdapterPosition == 0) {
            outRect.top = i;
        }
        outRect.bottom = i;
        outRect.left = 0;
        outRect.right = 0;
    }
}
