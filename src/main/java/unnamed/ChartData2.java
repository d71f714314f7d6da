/*
 * Read-only view of chart data, highlight distance, visible-count limit and Y-axis bounds.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

public interface ChartData2 {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
