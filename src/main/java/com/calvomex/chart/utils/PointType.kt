package com.calvomex.chart.utils

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Marker shapes for chart points. draw picks the IPointDrawer object for this constant and passes
 * all arguments on. The when is exhaustive, so a new constant will not compile without its own
 * branch.
 */
enum class PointType {
    CircleHole,
    Triangle,
    Circle,
    Square,
    Triangle180,
    Square45,
    Triangle2,
    Triangle3;

    fun draw(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int) {
        val impl: IPointDrawer = when (this) {
            CircleHole -> CircleHolePoint
            Circle -> CirclePoint
            Square -> SquarePoint
            Triangle -> TrianglePoint
            Triangle2 -> Triangle2Point
            Triangle3 -> Triangle3Point
            Triangle180 -> Triangle180Point
            Square45 -> Square45Point
        }
        impl.drawPoint(canvas, paint, x, y, size, color)
    }

}
