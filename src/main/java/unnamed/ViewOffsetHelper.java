/*
 * Holds a target used either as a View to move or as a ChartHolder; updateVisibleRange fills
 * startIndex, endIndex and offsetWidth, and applyOffsets reads them.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.List;

public final class ViewOffsetHelper {
    public final Object target;
    public int startIndex;

    public int endIndex;

    public ViewOffsetHelper(Object target) {
        this.target = target;
    }

    public void applyOffsets() {
        View view = (View) this.target;
        int i = this.offsetWidth;
        // Offsets are deltas, so the view ends with top at startIndex plus offsetWidth and left at
        // endIndex; top 30, startIndex 10 and offsetWidth 5 move it by -15 to 15.
        ViewCompat.offsetTopAndBottom(view, i - (view.getTop() - this.startIndex));
        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - this.endIndex));
    }

    public int offsetWidth;

    public void updateVisibleRange(ChartDataProvider chart, ChartEntries dataSet) {
        ((ChartHolder) this.target).chart.getClass();
        float renderAheadPxFactor = Math.max(0.0f, Math.min(1.0f, 1.0f));
        float min = chart.getLowestVisibleX();
        float max = chart.getHighestVisibleX();
        ChartEntry entry = dataSet.findEntry(min, Float.NaN, 2);
        List entries = dataSet.entries;
        ChartEntry entry2 = dataSet.findEntry(max, Float.NaN, 1);
        // An entry not found counts as index 0; indices 3 and 10 give offsetWidth 7, since the
        // factor clamps to 1.
        int i = entry == null ? 0 : entries.indexOf(entry);
        this.startIndex = i;
        int i2 = entry2 == null ? 0 : entries.indexOf(entry2);
        this.endIndex = i2;
        this.offsetWidth = (int) ((i2 - i) * renderAheadPxFactor);
    }
}
