/*
 * RecyclerView decoration giving every item 10 dp of space above and below, converted to pixels by
 * ViewUtils.dpToPx; left and right offsets keep their incoming values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.getClass();
        view.getClass();
        recyclerView.getClass();
        state.getClass();

        rect.top = ViewUtils.dpToPx(10);
        rect.bottom = ViewUtils.dpToPx(10);
    }

}
