package com.calvomex.chart.mult_line_month

import android.graphics.RectF

/**
 * Only the day of year of time sets the x position; value sets y.
 */
data class LineDataItem(val time : Long, val value : Float) {

    val rectF = RectF()
}
