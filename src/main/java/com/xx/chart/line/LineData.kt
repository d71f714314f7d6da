/*
 * Holds one chart series: its name, color, points, an optional average value and visibility.
 */
package com.xx.chart.line

import android.graphics.RectF

data class LineData(
    val name: String,
    val color: Int,
    val list: ArrayList<LineDataItem>,
    val needDrawAvg: Boolean = true,
    val avgValue: Double = -1.0,
) {
    val typeRectF = RectF()
    var isShow = true
}
