/*
 * One data series and its items; legend taps flip isShow, which decides whether the series is
 * drawn.
 */
package com.calvomex.chart.line

import android.graphics.RectF

/**
 * 折线数据项目
 */
data class LineData(val name: String, val color: Int, val list: ArrayList<LineDataItem>, val needDrawAvg: Boolean = true, val avgValue: Double = -1.0) {
    val typeRectF = RectF()
    var isShow = true
}
