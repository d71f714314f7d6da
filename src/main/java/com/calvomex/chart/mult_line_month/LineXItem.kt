/*
 * One x-axis label text with its box and two drawing flags.
 */
package com.calvomex.chart.mult_line_month

import android.graphics.RectF

data class LineXItem(val showStr: String) {
    val textRectF = RectF()
    var mustShow = false
    var willDraw = true
}
