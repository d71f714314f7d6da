package unnamed;

/**
 * Read access to chart data and its Y-axis and highlight limits.
 */
public interface ChartData2 {
    an getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
