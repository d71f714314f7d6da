/*
 * Finds the bar under a touch point on the profit chart. The base highlighter does the first
 * lookup, with distance measured only along x. The hit is then checked against its bar data set.
 * It is kept when the set has at most one entry, or when the touched value falls on a bar entry;
 * otherwise the result is null.
 */
package unnamed;

public final class BarValueHighlighter extends BaseValueHighlighter {

    @Override
    public final BarValues getChartData() {
        var chartView = (ProfitChartView) this.chart;
        return chartView.getBarData();
    }

    @Override
    public final float getDistance(float x1, float y1, float x2, float y2) {
        // Only the horizontal gap counts, so a touch anywhere in a bar's column can match it; e.g.
        // (10, 5) against (13, 90) gives 3.
        return Math.abs(x1 - x2);
    }

    @Override
    public final HighlightEntry getHighlight(float x, float y) {
        HighlightEntry highlight = super.getHighlight(x, y);
        if (highlight != null) {
            var chart = this.chart;
            var transformer = chart.transformer;
            transformer.getClass();
            var point = PointD.obtain(0.0, 0.0);
            // Touch pixels become chart values here, so the entry lookup below works in data
            // coordinates rather than screen pixels.
            transformer.pixelToValue(x, y, point);
            var barChart = (ProfitChartView)chart;
            var barDataSet = (BarDataSetBase)barChart.getBarData().getDataSetByIndex(highlight.dataSetIndex);
            if (barDataSet.entryCount <= 1) {
                PointD.recycle(point);
                return highlight;
            } else if (barDataSet.getEntryForPixels((float) point.x, (float) point.y, 3) != null) {
                return highlight;
            }
            return null;
        } else {
            return null;
        }
    }

    public BarValueHighlighter(ChartBase chart) {
        super(chart);
    }
}
