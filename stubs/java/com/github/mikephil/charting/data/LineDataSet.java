// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private int mCircleColor = 0xFF8CEAFF;
    private float mCircleRadius = 4f;
    /**
     * Null here, while MPAndroidChart defaults to a DefaultFillFormatter and restores it when
     * given null.
     */
    private IFillFormatter mFillFormatter = null;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public IFillFormatter getFillFormatter() { return mFillFormatter; }
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public float getCircleRadius() { return mCircleRadius; }
    /**
     * Stored as given, while MPAndroidChart converts the radius from dp to pixels and ignores
     * radii below 1.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
}
