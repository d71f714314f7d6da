package com.calvomex.chart.utils

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Draws one data point marker of about [size] px centred on (x, y) in [color]; the caller's paint
 * keeps that colour afterwards.
 */
interface IPointDrawer {
    fun drawPoint(canvas: Canvas, paint: Paint, x: Float, y: Float, size: Float, color: Int)
}
