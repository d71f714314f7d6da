/*
 * Holds a named, coloured series; isShow decides whether the chart plots it.
 */
package com.xx.chart.mult_line

import android.graphics.RectF

data class LineData(
    val name: String,
    val color: Int,
    val list: ArrayList<LineDataItem>
) {
    var isShow: Boolean = true
    val typeRectF = RectF()
}
