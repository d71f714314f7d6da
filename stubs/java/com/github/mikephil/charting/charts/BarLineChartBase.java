// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Charts on x/y axes: the plot area inside the axis labels, a left and a right y axis (each data
 * set follows the one it depends on), labels and grid lines at even steps.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * These touch flags are only stored; no drag, scale, pinch-zoom or highlight gesture is
     * handled here, unlike MPAndroidChart.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mHighlightPerDragEnabled = true;
    protected final RectF mContent = new RectF();
    protected float mMinX, mMaxX;
    protected final float[] mMinY = new float[2];
    protected final float[] mMaxY = new float[2];

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency d) { return d == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    /**
     * This is ignored here, whereas MPAndroidChart shows at most this much of the x range and lets
     * the rest scroll into view.
     */
    public void setVisibleXRangeMaximum(float range) { }
    /**
     * This only redraws here, whereas MPAndroidChart scrolls the view so that x sits at its left
     * edge.
     */
    public void moveViewToX(float x) { invalidate(); }

    /** Widens [min, max] for bars (which start at 0) and for a single value. */
    protected void adjustRange(float[] minMax) { }

    protected void computeRanges() {
        mMinX = Float.MAX_VALUE;
        mMaxX = -Float.MAX_VALUE;
        mMinY[0] = mMinY[1] = Float.MAX_VALUE;
        mMaxY[0] = mMaxY[1] = -Float.MAX_VALUE;
        for (DataSet<?> s : mData.sets()) {
            int a = s.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            for (Entry e : s.getValues()) {
                mMinX = Math.min(mMinX, e.getX());
                mMaxX = Math.max(mMaxX, e.getX());
                mMinY[a] = Math.min(mMinY[a], e.getY());
                mMaxY[a] = Math.max(mMaxY[a], e.getY());
            }
        }
        for (int a = 0; a < 2; a++) {
            YAxis axis = a == 0 ? mAxisLeft : mAxisRight;
            if (mMinY[a] > mMaxY[a]) {
                // No set on this axis: share the other one's range.
                mMinY[a] = mMinY[1 - a];
                mMaxY[a] = mMaxY[1 - a];
            }
            float[] mm = {mMinY[a], mMaxY[a]};
            adjustRange(mm);
            float span = mm[1] - mm[0];
            if (span <= 0f) span = Math.abs(mm[0]) > 0f ? Math.abs(mm[0]) : 1f;
            mMinY[a] = axis.isAxisMinCustom() ? axis.getAxisMinimum() : mm[0] - span * 0.1f;
            mMaxY[a] = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : mm[1] + span * 0.1f;
            if (mMaxY[a] <= mMinY[a]) mMaxY[a] = mMinY[a] + 1f;
            axis.mAxisMinimum = mMinY[a];
            axis.mAxisMaximum = mMaxY[a];
        }
        if (mXAxis.isAxisMinCustom()) mMinX = mXAxis.getAxisMinimum();
        if (mXAxis.isAxisMaxCustom()) mMaxX = mXAxis.getAxisMaximum();
        if (mMaxX <= mMinX) { mMinX -= 0.5f; mMaxX += 0.5f; }
    }

    protected float xToPx(float x) { return mContent.left + (x - mMinX) / (mMaxX - mMinX) * mContent.width(); }

    protected float yToPx(float y, YAxis.AxisDependency d) {
        int a = d == YAxis.AxisDependency.LEFT ? 0 : 1;
        return mContent.bottom - (y - mMinY[a]) / (mMaxY[a] - mMinY[a]) * mContent.height();
    }

    private float labelWidth(YAxis axis, int a) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return px(5f);
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        return Math.max(mTextPaint.measureText(axis.getFormattedLabel(mMaxY[a])),
                mTextPaint.measureText(axis.getFormattedLabel(mMinY[a]))) + px(8f);
    }

    @Override
    protected void drawChart(Canvas canvas, float legendHeight) {
        computeRanges();
        float xLabelH = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? sp(mXAxis.getTextSize()) * 1.8f : px(5f);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(getPaddingLeft() + labelWidth(mAxisLeft, 0),
                getPaddingTop() + px(10f) + (xTop ? xLabelH : 0f),
                getWidth() - getPaddingRight() - labelWidth(mAxisRight, 1),
                getHeight() - getPaddingBottom() - legendHeight - (xTop ? px(5f) : xLabelH));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, 0, true);
        drawYAxis(canvas, mAxisRight, 1, false);
        drawXAxis(canvas, xTop);
        canvas.save();
        canvas.clipRect(mContent.left - px(6f), mContent.top - px(20f), mContent.right + px(6f), mContent.bottom + px(1f));
        drawData(canvas);
        canvas.restore();
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(px(0.7f));
        mPaint.setColor(axis.getGridColor());
        mPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, int a, boolean left) {
        if (!axis.isEnabled()) return;
        int count = Math.max(2, axis.getLabelCount());
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Labels fall at even splits of the padded range, not at the rounded steps MPAndroidChart
        // picks.
        for (int i = 0; i < count; i++) {
            float v = mMinY[a] + (mMaxY[a] - mMinY[a]) * i / (count - 1);
            float y = mContent.bottom - mContent.height() * i / (count - 1);
            // Only the left axis draws grid lines here, whereas MPAndroidChart draws them for the
            // right axis as well when they are enabled.
            if (axis.isDrawGridLinesEnabled() && left) {
                gridPaint(axis);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mContent.left - px(4f) : mContent.right + px(4f);
                canvas.drawText(axis.getFormattedLabel(v), x, y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    /** The x values that get a label: each whole step between min and max, at most labelCount. */
    protected float[] xLabelValues() {
        int count = Math.max(2, mXAxis.getLabelCount());
        float step = (mMaxX - mMinX) / (count - 1);
        if (mXAxis.isGranularityEnabled() && step < mXAxis.getGranularity()) {
            step = mXAxis.getGranularity();
            count = (int) ((mMaxX - mMinX) / step) + 1;
        }
        float[] values = new float[Math.max(1, count)];
        for (int i = 0; i < values.length; i++) values[i] = mMinX + step * i;
        return values;
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!mXAxis.isEnabled()) return;
        float lineY = top ? mContent.top : mContent.bottom;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xLabelValues()) {
            float x = xToPx(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridPaint(mXAxis);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String text = mXAxis.getFormattedLabel(v);
                float y = top ? mContent.top - px(5f) : mContent.bottom + mTextPaint.getTextSize() * 1.2f;
                canvas.drawText(text, x, y, mTextPaint);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        mTextPaint.setTextSize(sp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.formatValue(e), x, y, mTextPaint);
    }

    protected boolean drawValues(DataSet<?> set) {
        List<DataSet<?>> sets = mData.sets();
        int n = 0;
        for (DataSet<?> s : sets) n += s.getEntryCount();
        return set.isDrawValuesEnabled() && n <= mMaxVisibleCount;
    }
}
