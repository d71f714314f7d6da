/*
 * An x-axis label with its text bounds and two drawing flags.
 */
package com.xx.chart.mult_line_month

import android.graphics.RectF

data class LineXItem(val showStr : String) {

    val textRectF = RectF()
    var mustShow = false
    var willDraw = true
}
