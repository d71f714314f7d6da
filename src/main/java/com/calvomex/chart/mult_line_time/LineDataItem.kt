package com.calvomex.chart.mult_line_time

import android.graphics.RectF

/**
 * 每一条折线的每一个数据
 */
data class LineDataItem(
    val time: Long,
    val value: Float,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val rectF = RectF()
}
