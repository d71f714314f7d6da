/*
 * Draws a bow-tie point marker inside a size-by-size square centred on (x, y), as one
 * self-crossing path drawn with the caller's Paint, whose colour it overwrites.
 */
package com.calvomex.chart.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

object Triangle3Point : IPointDrawer {
    override fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        val halftSize = size / 2f
        paint.color = color
        val path = Path()
        // Bow-tie: two triangles pointing at each other and meeting at (x, y)
        path.moveTo(x - halftSize, y - halftSize)
        path.lineTo(x - halftSize, y + halftSize)
        // This diagonal and the closing edge cross at the centre; for size 10 at (0, 0) the
        // corners span -5..5.
        path.lineTo(x + halftSize, y - halftSize)
        path.lineTo(x + halftSize, y + halftSize)

        path.close();
        canvas.drawPath(path, paint)

    }
}
