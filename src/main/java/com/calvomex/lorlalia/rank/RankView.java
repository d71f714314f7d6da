/*
 * Draws a bar chart on a custom view. The caller sets a converter and then data, and setData
 * derives the top of the scale. onDraw paints the grid, then the bars with their labels, then the
 * baseline axis. All three passes lay out inside the same plot rectangle from getCurveRect, which
 * sits above a two-line label band. They share one rounding rule that lifts maxValue to the next
 * multiple of step, so bar heights and grid lines use the same scale. Nothing is drawn until both
 * data and converter are non-null.
 */
package com.calvomex.lorlalia.rank;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.consumption.ConsumptionUnits;

/**
 * Bar chart of RankComparisonInfo items: horizontal grid lines every step units, one centered bar per item
 * with its value above and its name below. Drawing skips everything while data or converter is
 * null.
 */
public class RankView extends View {

    private final static String tag = RankView.class.getSimpleName();
    /**
     * Spacing between grid lines in converted units; drawGrid and drawColumns both round the scale
     * to a multiple of it, so changing it changes both together.
     */
    private static final int step = 5;

    private RankComparisonInfo data;
    /**
     * Larger converted bound from setData, or 10 when data is null; the drawn scale tops out at
     * the next multiple of step above it.
     */
    private float maxValue;
    private float density;
    private int smallTextSize;
    private int mediumTextSize;
    private int tickLength;
    private int margin;
    private ConsumptionUnits.UnitConverter converter;
    private Resources resources;

    {
        // This runs after the super constructor, so getContext() is usable. Each dp size is
        // rounded to whole pixels by adding 0.5 before truncating: density 2.0 gives 10*2+0.5 =
        // 20.5, so smallTextSize is 20.
        density = getContext().getResources().getDisplayMetrics().density;
        smallTextSize = (int) (10 * density + 0.5f);
        mediumTextSize = (int) (12 * density + 0.5f);
        margin = (int) (5 * density + 0.5f);
        tickLength = (int) (3 * density + 0.5f);
    }

    private void drawColumns(Canvas canvas) {

        if (null == data || null == converter) {
            return;
        }

        RectF rect = getCurveRect();

        int number = data.getDataSize();
        // Each item gets an equal slot across the plot width; with zero items the loop below draws
        // nothing.
        float columnWidth = rect.width() / number;

        RankComparisonInfo.Data[] items = data.getAllData();
        // This matches drawGrid's row count times step, so the top grid line equals max. maxValue
        // 12.3 gives floor(2.46)=2, plus 1 is 3, times 5 is 15; maxValue of exactly 15 gives 20,
        // which leaves headroom above the tallest bar.
        int max = (int) (Math.floor(maxValue / step) + 1) * step;

        Paint textPaint = getSmallTextPaint();
        Paint namePaint = getCategoryTextPaint();

        for (int i = 0; i < number; ++i) {
            float value = converter.convert(items[i].getValue());
            // Fraction of the scale times plot height, measured up from the plot bottom.
            float columnHeight = value / max * rect.height();
            // the bar takes half of its column slot
            float barWidth = (rect.width() / number) / 2;
            // Centers the bar in slot i, whose center is left + (i+1)*cw - cw/2. With width 300
            // and 3 items, cw is 100 and the bar 50; for i=0, left = 100-50-25 = 25 and right =
            // 75, centered on 50.
            float left = rect.left + (float) (i + 1) * columnWidth - columnWidth / 2.0f - barWidth / 2;
            float top = rect.bottom - columnHeight;
            float right = left + barWidth;
            float bottom = rect.bottom;
            canvas.drawRect(left, top, right, bottom, getColumnPaint());

            // draw value
            String v = String.format("%.2f", converter.convert(items[i].getValue()));
            // Centered over the bar, with the baseline raised by margin plus descent so the text's
            // lowest pixels clear the bar top.
            canvas.drawText(
                    v,
                    (left + right) / 2.0f - textPaint.measureText(v, 0, v.length()) / 2.0f,
                    top - margin - textPaint.descent(),
                    textPaint);

            // draw column name
            String name = items[i].getCategory();
            float x = (left + right) / 2.0f - namePaint.measureText(name, 0, name.length()) / 2.0f;
            // Ascent is negative, so subtracting it puts the text's top edge one margin below the
            // plot bottom.
            float y = bottom + margin - namePaint.ascent();
            // Even-indexed names drop one more line (text height plus margin), so neighbouring
            // names sit on two staggered rows and can be wider than a slot without overlapping;
            // getCategoryRect reserves both rows.
            if (i % 2 == 0) {
                y += margin + (namePaint.descent() - namePaint.ascent());
            }

            canvas.drawText(name, x, y, namePaint);
        }
    }

    private void drawAxis(Canvas canvas) {

        if (null == data || null == converter) {
            return;
        }

        RectF curve = getCurveRect();
        Paint curvePaint = getMediumCurvePaint();
        Path curvePath = new Path();
        // Baseline along the plot bottom, ending in an arrowhead on the right whose two strokes
        // each run tickLength back and up or down.
        curvePath.moveTo(curve.left, curve.bottom);
        curvePath.lineTo(curve.right, curve.bottom);
        curvePath.lineTo(curve.right - tickLength, curve.bottom - tickLength);
        curvePath.moveTo(curve.right, curve.bottom);
        curvePath.lineTo(curve.right - tickLength, curve.bottom + tickLength);
        int number = data.getDataSize();
        float columnWidth = (curve.right - curve.left) / number;
        for (int i = 1; i <= number; ++i) {
            // Ticks sit at the same slot centers drawColumns uses for bars and point up from the
            // baseline.
            float x = curve.left + i * columnWidth - columnWidth / 2.0f;
            curvePath.moveTo(x, curve.bottom);
            curvePath.lineTo(x, curve.bottom - tickLength);
        }
        canvas.drawPath(curvePath, curvePaint);
    }

    private void drawGrid(Canvas canvas) {
        if (null == data || null == converter) {
            return;
        }
        RectF curve = getCurveRect();
        // Same count as max/step in drawColumns, so the top line sits at the bars' scale maximum:
        // maxValue 12.3 gives 3 rows, with lines at 5, 10 and 15.
        int gridRows = (int) (Math.floor(maxValue / step)) + 1;
        float rowHeight = curve.height() / gridRows;
        Paint valuePaint = getReferenceValuePaint();
        // Width of one digit, used to shift labels left by one or two digits so they end near
        // margin left of the plot.
        float valueWidth = valuePaint.measureText("9", 0, "9".length());
        Path curvePath = new Path();
        for (int i = 1; i <= gridRows; ++i) {
            float y = curve.bottom - i * rowHeight;
            curvePath.moveTo(curve.left, y);
            curvePath.lineTo(curve.right, y);
            int value = i * step;
            float x = value < 10 ? valueWidth : valueWidth * 2;
            // Subtracting half the (negative) ascent moves the baseline down so the label sits
            // roughly centered on its grid line.
            canvas.drawText(value + "",
                    curve.left - margin - x,
                    y - valuePaint.ascent() / 2.0f, valuePaint);
        }
        // All grid lines are collected into one path and stroked once, after the labels.
        canvas.drawPath(curvePath, getReferenceCurvePaint());
    }

    /**
     * Bottom band for names, two text lines plus two margins tall to fit the staggered rows; its
     * left edge matches the plot's.
     */
    private RectF getCategoryRect() {
        RectF rect = new RectF();
        Paint textPaint = getSmallTextPaint();
        // Reserves room on the left for two-digit grid labels between two margins.
        rect.left = margin + textPaint.measureText("99", 0, "99".length()) + margin;
        rect.right = getWidth() - margin;
        rect.bottom = getHeight() - margin;
        float textHeight = textPaint.descent() - textPaint.ascent();
        rect.top = rect.bottom - textHeight * 2 - margin * 2;
        return rect;
    }

    /**
     * Each paint getter builds a new Paint on every call; nothing is cached between draws.
     */
    private Paint getCategoryTextPaint() {
        Paint paint = new Paint();
        paint.setTextSize(smallTextSize);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        return paint;
    }

    private Paint getColumnPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(0xffffd700);
        return paint;
    }

    /**
     * Plot area shared by all drawing passes, recomputed from the current view size and text
     * metrics on each call; it needs resources, which every constructor sets.
     */
    private RectF getCurveRect() {
        RectF rect = new RectF();
        Paint textPaint = getSmallTextPaint();
        Paint specialPaint = getMediumTextPaint();
        CharSequence axisName = resources.getText(R.string.axis_name_month);

        rect.left = margin + textPaint.measureText("99", 0, "99".length()) + margin;
        // The right edge also reserves the width of the axis_name_month string plus a margin.
        rect.right = getWidth() - margin -
                specialPaint.measureText(axisName, 0, axisName.length()) - margin;
        rect.top = margin * 2;

        RectF categoryRect = getCategoryRect();
        // The bottom rests on top of the label band, so names never overlap bars.
        rect.bottom = categoryRect.top;
        return rect;
    }

    private Paint getMediumCurvePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        return paint;
    }

    private Paint getMediumTextPaint() {
        Paint paint = new Paint();
        paint.setTextSize(mediumTextSize);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        return paint;
    }

    private Paint getReferenceCurvePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        return paint;
    }

    private Paint getReferenceValuePaint() {
        Paint paint = new Paint();
        paint.setTextSize(smallTextSize);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        return paint;
    }

    private Paint getSmallTextPaint() {
        Paint paint = new Paint();
        paint.setTextSize(smallTextSize);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        return paint;
    }

    public RankView(Context context) {
        super(context);

        resources = context.getResources();
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resources = context.getResources();
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resources = context.getResources();
    }

    /**
     * Must come after setConverter when data is non-null, because the converter is applied to the
     * bounds here. It takes whichever converted bound is larger, so the scale still fits if
     * conversion reverses their order. Passing null resets the scale to 10 and blanks the chart.
     */
    public void setData(RankComparisonInfo data) {
        this.data = data;

        maxValue = 10;
        if (null != this.data) {
            float max = converter.convert(this.data.getMaxValue());
            float min = converter.convert(this.data.getMinValue());
            maxValue = max > min ? max : min;
        }

        invalidate();
    }

    /**
     * Returns an empty string rather than null when no data is set.
     */
    public String getSubtitle() {
        return null == data ? "" : data.getSubTitle();
    }

    public String getTitle() {
        return null == data ? "" : data.getTitle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Call order is drawing order: grid lines go under the bars, and the axis is drawn last so
        // it covers the bar bottoms.
        drawGrid(canvas);
        drawColumns(canvas);
        drawAxis(canvas);
    }

    /**
     * Neither recomputes maxValue nor invalidates; the new units take effect in the scale at the
     * next setData.
     */
    public void setConverter(ConsumptionUnits.UnitConverter converter) {
        this.converter = converter;
    }
}
