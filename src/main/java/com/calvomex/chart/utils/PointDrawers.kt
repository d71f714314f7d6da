/*
 * Draws the chart's point markers. Each object implements IPointDrawer and fits its shape inside a
 * size-by-size square centred on (x, y). Each one sets the paint colour before drawing, so one
 * Paint can be shared across different markers. Shapes are drawn with whatever style the caller's
 * paint has.
 */
package com.calvomex.chart.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

// The point markers of PointType, each within a size-by-size square centred on (x, y).

/** A dot with a white centre. */
object CircleHolePoint : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        paint.color = color
        canvas.drawCircle(x, y, size / 2f, paint)
        // The white inner disc has radius size/4 inside the outer radius size/2, so size 8 gives
        // an 8 px dot with a 4 px white hole.
        paint.color = Color.WHITE
        canvas.drawCircle(x, y, size / 4f, paint)
        // Restores the marker colour, because the interface promises the caller's paint keeps that
        // colour afterwards.
        paint.color = color
    }
}

/** A filled dot. */
object CirclePoint : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        paint.color = color
        canvas.drawCircle(x, y, size / 2f, paint)
    }
}

/** A filled square. */
object SquarePoint : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        // For size 6 at (10, 10), the square spans 7..13 on both axes.
        val half = size / 2f
        paint.color = color
        canvas.drawRect(x - half, y - half, x + half, y + half, paint)
    }
}

/** A square turned 45 degrees (a diamond). */
object Square45Point : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        val half = size / 2f
        paint.color = color
        val path = Path()
        // The vertices run top, right, bottom, left; size 10 at (50, 50) gives (50,45), (55,50),
        // (50,55), (45,50).
        path.moveTo(x, y - half)
        path.lineTo(x + half, y)
        path.lineTo(x, y + half)
        path.lineTo(x - half, y)
        path.close()
        canvas.drawPath(path, paint)
    }
}

/** A triangle pointing up (TrianglePoint turned 180 degrees). */
object Triangle180Point : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        val half = size / 2f
        paint.color = color
        val path = Path()
        // The base lies on the bottom edge of the square and the apex at top centre.
        path.moveTo(x - half, y + half)
        path.lineTo(x + half, y + half)
        path.lineTo(x, y - half)
        path.close()
        canvas.drawPath(path, paint)
    }
}

/** A triangle pointing right. */
object Triangle2Point : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        val half = size / 2f
        paint.color = color
        val path = Path()
        // The base lies on the left edge of the square and the apex at its right-middle point.
        path.moveTo(x - half, y - half)
        path.lineTo(x + half, y)
        path.lineTo(x - half, y + half)
        path.close()
        canvas.drawPath(path, paint)
    }
}
