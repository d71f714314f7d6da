/*
 * Turns a touch point into the nearest chart highlight. getHighlight maps the touch through the
 * chart's transformer to a data x value. getHighlightsAtXValue then builds one Highlight per entry
 * at that x from every enabled data set. Finally, getHighlight keeps the dataSetIndex (1 or 2)
 * whose y lies closer to the touch and picks that side's nearest candidate within the chart's
 * maximum highlight distance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartHighlighter implements IHighlighter {
    /**
     * The list that getHighlightsAtXValue returns is this shared buffer. Callers must finish with
     * it before the next call, because that call clears it and refills it.
     */
    public final ArrayList highlightBuffer = new ArrayList();
    public final Chart chart;

    public ChartHighlighter(Chart chart) {
        this.chart = chart;
    }

    /**
     * Returns the smallest absolute gap between a highlight's y and pos, counting only highlights
     * with the given dataSetIndex. For example, y values 10 and 40 with pos 30 give 10. If no
     * highlight matches, it returns Float.MAX_VALUE.
     */
    public static float getMinDistance(List list, float pos, int dataSetIndex) {
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            Highlight highlight = (Highlight) list.get(i);
            if (highlight.dataSetIndex == dataSetIndex) {
                float abs = Math.abs(highlight.y - pos);
                if (abs < minDistance) {
                    minDistance = abs;
                }
            }
        }
        return minDistance;
    }

    public final ArrayList buildHighlights(IDataSet iDataSet, int i, float xValue) {
        ArrayList arrayList = new ArrayList();
        // Exact matches are tried first. If there are none, the data set's entry for xValue is
        // looked up, and every entry at that entry's own x is used instead.
        ArrayList entriesForXValue = iDataSet.getEntriesForXValue(xValue);
        if (entriesForXValue.size() == 0) {
            Entry entryForXValue = iDataSet.getEntryForXValue(xValue, Float.NaN, 3);
            if (entryForXValue != null) {
                entriesForXValue = iDataSet.getEntriesForXValue(entryForXValue.getX());
            }
        }
        // The result is empty only when both lookups find nothing.
        if (entriesForXValue.size() == 0) {
            return arrayList;
        }
        Iterator it = entriesForXValue.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            Transformer2 transformer = this.chart.getTransformer(iDataSet.axisDependency);
            float x = entry.getX();
            float y = entry.getY();
            // The transformer's own values array is reused as the scratch point, so
            // pointValuesToPixel overwrites it in place.
            float[] point = (float[]) transformer.values;
            point[0] = x;
            point[1] = y;
            transformer.pointValuesToPixel(point);
            PointD pixelForValues = PointD.obtain(point[0], point[1]);
            arrayList.add(new Highlight(i, iDataSet.axisDependency, entry.getX(), entry.getY(), (float) pixelForValues.x, (float) pixelForValues.y));
        }
        return arrayList;
    }

    public ChartData getChartData() {
        return this.chart.getData();
    }

    public float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    @Override // unnamed.IHighlighter
    public Highlight getHighlight(float x, float y) {
        Chart chart = this.chart;
        Transformer2 transformer = chart.transformer;
        PointD pixelForValues = PointD.obtain(0.0d, 0.0d);
        // Only the x of the converted point is needed, so the pooled PointD is recycled right
        // after that x is read.
        transformer.pixelToValue(x, y, pixelForValues);
        float xValue = (float) pixelForValues.x;
        PointD.recycle(pixelForValues);
        List<Highlight> highlightsAtXValue = getHighlightsAtXValue(xValue, x, y);
        if (highlightsAtXValue.isEmpty()) {
            return null;
        }
        // Side 2 wins ties. This includes the case where neither side has highlights and both
        // minima are Float.MAX_VALUE.
        int i = 2;
        if (getMinDistance(highlightsAtXValue, y, 1) < getMinDistance(highlightsAtXValue, y, 2)) {
            i = 1;
        }
        // The limit shrinks to each closer distance, so the loop ends holding the closest
        // candidate strictly inside the chart's maximum. It returns null if no candidate is that
        // close.
        float maxHighlightDistance = chart.getMaxHighlightDistance();
        Highlight highlight = null;
        for (int index = 0; index < highlightsAtXValue.size(); index++) {
            Highlight candidate = (Highlight) highlightsAtXValue.get(index);
            if (candidate.dataSetIndex == i) {
                float distance = getDistance(x, y, candidate.x, candidate.y);
                if (distance < maxHighlightDistance) {
                    maxHighlightDistance = distance;
                    highlight = candidate;
                }
            }
        }
        return highlight;
    }

    public ArrayList getHighlightsAtXValue(float xValue, float x, float y) {
        this.highlightBuffer.clear();
        // The cast requires the chart data to be BarData; any other type throws
        // ClassCastException.
        BarData barData = (BarData) getChartData();
        if (barData != null) {
            int dataSetCount = barData.getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                IDataSet iDataSet = barData.getDataSetByIndex(i);
                // A disabled set adds nothing, but the loop index is still passed on, so the
                // highlights of enabled sets keep their position in the data.
                if (iDataSet.enabled) {
                    this.highlightBuffer.addAll(buildHighlights(iDataSet, i, xValue));
                }
            }
        }
        return this.highlightBuffer;
    }
}
