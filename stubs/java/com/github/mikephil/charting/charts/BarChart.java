// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Each entry as a bar from 0 to its value, barWidth x units wide, centred on its x. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    /**
     * Ignored here, because the x range is always widened by half a bar width, as MPAndroidChart
     * does only with fit bars on.
     */
    public void setFitBars(boolean enabled) { }

    @Override
    protected void adjustRange(float[] minMax) {
        // Bars grow from 0.
        minMax[0] = Math.min(0f, minMax[0]);
        minMax[1] = Math.max(0f, minMax[1]);
    }

    @Override
    protected void computeRanges() {
        super.computeRanges();
        float half = mData.getBarWidth() / 2f;
        if (!mXAxis.isAxisMinCustom()) mMinX -= half;
        if (!mXAxis.isAxisMaxCustom()) mMaxX += half;
        for (int a = 0; a < 2; a++) {
            YAxis axisFor = a == 0 ? mAxisLeft : mAxisRight;
            if (!axisFor.isAxisMinCustom() && mMinY[a] < 0f && mMinY[a] > -Float.MAX_VALUE) {
                boolean anyNegative = false;
                for (DataSet<?> s : mData.sets()) for (Entry e : s.getValues()) if (e.getY() < 0f) anyNegative = true;
                if (!anyNegative) mMinY[a] = 0f;
            }
        }
    }

    /**
     * The x axis label count and granularity are not read here, unlike MPAndroidChart, which
     * spaces labels by them.
     */
    @Override
    protected float[] xLabelValues() {
        // One label per whole x value.
        int from = (int) Math.ceil(mMinX);
        int to = (int) Math.floor(mMaxX);
        if (to < from) return new float[]{mMinX};
        float[] v = new float[to - from + 1];
        for (int i = 0; i < v.length; i++) v[i] = from + i;
        return v;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float barW = mData.getBarWidth() / (mMaxX - mMinX) * mContent.width();
        for (DataSet<?> ds : mData.sets()) {
            if (!(ds instanceof BarDataSet) || !ds.isVisible()) continue;
            BarDataSet set = (BarDataSet) ds;
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float x = xToPx(e.getX());
                float zero = yToPx(0f, set.getAxisDependency());
                float y = yToPx(e.getY(), set.getAxisDependency());
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    // The shadow colour is fixed here, whereas MPAndroidChart takes it from the
                    // data set's bar shadow colour.
                    mPaint.setColor(0x22000000);
                    canvas.drawRect(x - barW / 2f, mContent.top, x + barW / 2f, mContent.bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x - barW / 2f, Math.min(y, zero), x + barW / 2f, Math.max(y, zero), mPaint);
                if (drawValues(set)) {
                    float ty = mDrawValueAboveBar ? Math.min(y, zero) - px(3f) : Math.min(y, zero) + sp(set.getValueTextSize()) * 1.2f;
                    drawValue(canvas, set, e, x, ty);
                }
            }
        }
    }
}
