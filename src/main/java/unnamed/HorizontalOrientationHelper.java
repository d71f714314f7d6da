package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Bounds come from the carousel layout manager's own size and padding.
 */
public final class HorizontalOrientationHelper extends OrientationBounds {
    public final CarouselLayoutManager layoutManager;

    public HorizontalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getEndBound() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // For example, height 800 with bottom padding 20 gives 780.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getContainerWidth() {
        return this.layoutManager.getWidth();
    }

    @Override
    public final int getHorizontalExtent() {
        CarouselLayoutManager layoutManager = this.layoutManager;
        // Full width when c() returns true, otherwise 0.
        return layoutManager.c() ? layoutManager.getWidth() : 0;
    }

    @Override
    public final int getStartPadding() {
        return this.layoutManager.getPaddingTop();
    }
}
