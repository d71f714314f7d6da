// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** Base of the charts: data, description, legend, x axis; no data draws the no-data text. */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected IMarker mMarker;
    protected int mMaxVisibleCount = 100;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { this(context, null); }

    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    protected float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public Description getDescription() { return mDescription; }
    /**
     * Only the text is copied, whereas MPAndroidChart keeps the given object with its colour, size
     * and position.
     */
    public void setDescription(Description d) { /* the one description is kept */ if (d != null) mDescription.setText(d.getText()); }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public String getNoDataText() { return mNoDataText; }
    public void setNoDataText(String text) { mNoDataText = text; }
    /**
     * Touch and the marker are only stored, because nothing here handles touches or draws a
     * marker, as MPAndroidChart does on highlight.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public float getDragDecelerationFrictionCoef() { return mDragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float c) { mDragDecelerationFrictionCoef = c; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    /**
     * These only redraw here, while MPAndroidChart animates the data in over the duration.
     */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }
    public void animateXY(int durationX, int durationY) { invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(sp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        float legendHeight = mLegend.isEnabled() ? drawLegend(canvas) : 0f;
        drawChart(canvas, legendHeight);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(sp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - px(5f), getHeight() - getPaddingBottom() - px(5f), mTextPaint);
        }
    }

    /** Draws the data sets' labels in one row at the bottom; returns the height used. */
    protected float drawLegend(Canvas canvas) {
        List<DataSet<?>> sets = mData.sets();
        float size = sp(mLegend.getTextSize());
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(mLegend.getTextColor());
        float x = getPaddingLeft() + px(5f);
        float h = size * 1.6f;
        float y = getHeight() - getPaddingBottom() - h / 2f;
        boolean any = false;
        // The legend's alignment, orientation and form are not read here, whereas MPAndroidChart
        // places and shapes entries by them.
        for (DataSet<?> s : sets) {
            if (s.getLabel() == null || s.getLabel().isEmpty()) continue;
            any = true;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(s.getColor());
            canvas.drawRect(x, y - size / 2f, x + size, y + size / 2f, mPaint);
            x += size * 1.4f;
            canvas.drawText(s.getLabel(), x, y + size / 3f, mTextPaint);
            x += mTextPaint.measureText(s.getLabel()) + size;
        }
        return any ? h : 0f;
    }

    /** Draws the data above the legend. */
    protected abstract void drawChart(Canvas canvas, float legendHeight);
}
