// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

/**
 * A web of spokes (one per entry index) and rings, each data set as a polygon whose corners sit
 * at value / max along the spokes; the x axis formatter labels the spokes.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = 0xFF7A7A7A;
    private int mWebColorInner = 0xFF7A7A7A;
    private int mWebAlpha = 150;
    private boolean mDrawWeb = true;
    private float mRotationAngle = 270f;

    public RadarChart(Context context) { super(context); }

    public RadarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getYAxis() { return mYAxis; }
    public void setWebLineWidth(float width) { mWebLineWidth = width; }
    public void setWebLineWidthInner(float width) { mInnerWebLineWidth = width; }
    public void setWebColor(int color) { mWebColor = color; }
    public void setWebColorInner(int color) { mWebColorInner = color; }
    public void setWebAlpha(int alpha) { mWebAlpha = alpha; }
    public void setDrawWeb(boolean enabled) { mDrawWeb = enabled; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }
    /**
     * The argument is ignored and the chart never turns under touch, unlike the library, where
     * rotation by dragging is on unless disabled.
     */
    public void setRotationEnabled(boolean enabled) { }

    @Override
    protected void drawChart(Canvas canvas, float legendHeight) {
        int spokes = 0;
        float max = -Float.MAX_VALUE;
        for (DataSet<?> s : mData.sets()) {
            spokes = Math.max(spokes, s.getEntryCount());
            for (Entry e : s.getValues()) max = Math.max(max, e.getY());
        }
        if (spokes < 3) return;
        float min = mYAxis.isAxisMinCustom() ? mYAxis.getAxisMinimum() : 0f;
        if (mYAxis.isAxisMaxCustom()) max = mYAxis.getAxisMaximum();
        if (max <= min) max = min + 1f;
        float labelSize = sp(mXAxis.getTextSize());
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom() - legendHeight) / 2f;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight) / 2f - labelSize * 2.5f;
        if (r <= 0) return;
        double step = 2 * Math.PI / spokes;
        double start = Math.toRadians(mRotationAngle);
        if (mDrawWeb) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mWebColor);
            mPaint.setAlpha(mWebAlpha);
            mPaint.setStrokeWidth(px(mWebLineWidth) / 2f);
            for (int i = 0; i < spokes; i++) {
                double a = start + step * i;
                canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), mPaint);
            }
            mPaint.setColor(mWebColorInner);
            mPaint.setAlpha(mWebAlpha);
            mPaint.setStrokeWidth(px(mInnerWebLineWidth) / 2f);
            int rings = Math.max(1, mYAxis.getLabelCount() - 1);
            for (int k = 1; k <= rings; k++) {
                Path ring = new Path();
                float rr = r * k / rings;
                for (int i = 0; i < spokes; i++) {
                    double a = start + step * i;
                    float x = cx + (float) (rr * Math.cos(a));
                    float y = cy + (float) (rr * Math.sin(a));
                    if (i == 0) ring.moveTo(x, y); else ring.lineTo(x, y);
                }
                ring.close();
                canvas.drawPath(ring, mPaint);
            }
        }
        // This stub draws no value text on the polygons, whereas the library's radar renderer
        // draws each entry's value when the set has values enabled.
        for (DataSet<?> ds : mData.sets()) {
            if (!(ds instanceof RadarDataSet) || !ds.isVisible()) continue;
            RadarDataSet set = (RadarDataSet) ds;
            Path path = new Path();
            for (int i = 0; i < set.getValues().size(); i++) {
                float v = (set.getValues().get(i).getY() - min) / (max - min);
                double a = start + step * i;
                float x = cx + (float) (r * v * Math.cos(a));
                float y = cy + (float) (r * v * Math.sin(a));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(px(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(labelSize);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < spokes; i++) {
                double a = start + step * i;
                float x = cx + (float) ((r + labelSize * 1.2f) * Math.cos(a));
                float y = cy + (float) ((r + labelSize * 1.2f) * Math.sin(a)) + labelSize / 3f;
                canvas.drawText(mXAxis.getFormattedLabel(i), x, y, mTextPaint);
            }
        }
    }
}
