/*
 * Draws a downward-pointing triangle marker inside a size-by-size square centred on (x, y),
 * setting the caller's Paint colour first.
 */
package com.calvomex.chart.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

object TrianglePoint : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        val halftSize = size / 2f
        paint.color = color
        val path = Path()
        path.moveTo(x - halftSize, y - halftSize)
        path.lineTo(x + halftSize, y - halftSize)
        // The apex sits at bottom centre because canvas y grows downward.
        path.lineTo(x, y + halftSize)
        path.close();
        canvas.drawPath(path, paint)
    }
}
