/*
 * Named, colored series of items plus its legend box and visibility flag.
 */
package com.calvomex.chart.mult_line_month

import android.graphics.RectF

/**
 * name 名称
 */
data class LineData(
    val name: String,
    val color:Int,
    val list: ArrayList<LineDataItem>
) {

    val typeRectF = RectF()
    var isShow = true
}
