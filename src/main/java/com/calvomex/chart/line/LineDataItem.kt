package com.calvomex.chart.line

import android.graphics.RectF

/**
 * One sample: time maps to the x axis, value to the y axis.
 */
data class LineDataItem(
    //x的值应该是时间戳
    val time: Long,
    val value: Float
) {
    val rectF = RectF()
}
