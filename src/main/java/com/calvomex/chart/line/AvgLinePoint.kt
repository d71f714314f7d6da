/*
 * Holds one averaged sample's time and value, plus a screen point.
 */
package com.calvomex.chart.line

import android.graphics.PointF

data class AvgLinePoint(val time: Long, val value: Float) {
    val pointStart = PointF()
    var pointWidth = 0f
        private set
}
