// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() { }

    public BarData(IBarDataSet... sets) { super(Arrays.asList(sets)); }

    public BarData(List<? extends IBarDataSet> sets) { super(sets); }

    /** Bar width in x units (1 = touching bars). */
    public float getBarWidth() { return mBarWidth; }
    public void setBarWidth(float width) { mBarWidth = width; }
}
