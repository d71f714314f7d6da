// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Each data set as a polyline (stepped when its mode says so), optionally filled, with circles. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas) {
        for (DataSet<?> ds : mData.sets()) {
            if (!(ds instanceof LineDataSet) || !ds.isVisible()) continue;
            LineDataSet set = (LineDataSet) ds;
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            Path path = new Path();
            // Only STEPPED changes the path; CUBIC_BEZIER and HORIZONTAL_BEZIER, which the library
            // draws as curves, come out as straight segments in this stub.
            boolean stepped = set.getMode() == LineDataSet.Mode.STEPPED;
            float lastY = 0f;
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY(), set.getAxisDependency());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    if (stepped) path.lineTo(x, lastY);
                    path.lineTo(x, y);
                }
                lastY = y;
            }
            if (set.isDrawFilledEnabled() && values.size() > 1) {
                Path fill = new Path(path);
                fill.lineTo(xToPx(values.get(values.size() - 1).getX()), mContent.bottom);
                fill.lineTo(xToPx(values.get(0).getX()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(px(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            for (Entry e : values) {
                float x = xToPx(e.getX());
                float y = yToPx(e.getY(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, px(set.getCircleRadius()), mPaint);
                    // The hole is always white at half the circle radius in this stub, while the
                    // library takes the set's own hole colour and hole radius.
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, px(set.getCircleRadius()) / 2f, mPaint);
                    }
                }
                if (drawValues(set)) drawValue(canvas, set, e, x, y - px(6f));
            }
        }
    }
}
