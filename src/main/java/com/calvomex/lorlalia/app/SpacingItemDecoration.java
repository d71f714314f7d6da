/*
 * Gives every list item except the one at position 0 a top offset of 2 pixels, so rows are
 * separated with no space above the first row. It keeps no state, so one instance can decorate
 * several lists.
 */
package com.calvomex.lorlalia.app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    SpacingItemDecoration() {}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        if (parent.getChildLayoutPosition(view) > 0) {
            outRect.top = 2;
        }
    }
}
