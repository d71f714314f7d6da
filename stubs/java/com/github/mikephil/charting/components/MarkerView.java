// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A marker laid out from [layoutResource], shown at a highlighted value; subclasses fill it in
 * refreshContent. The stand-in charts highlight nothing, so it is kept but not drawn.
 */
public class MarkerView extends RelativeLayout implements IMarker {
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setChartView(Chart<?> chart) { mChart = chart; }

    public Chart<?> getChartView() { return mChart; }

    public MPPointF getOffset() { return new MPPointF(-getWidth() / 2f, -getHeight()); }

    public void refreshContent(Entry e, Highlight highlight) { }
}
