/*
 * A single value whose time is read as epoch milliseconds when plotted.
 */
package com.xx.chart.mult_line

import android.graphics.RectF

data class LineDataItem(
    val time: Long,
    val value: Float
) {
    val rectF = RectF()
}
