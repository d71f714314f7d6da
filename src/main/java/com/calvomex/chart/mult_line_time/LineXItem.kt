/*
 * Holds one fixed axis label string with mutable display flags and a text rectangle.
 */
package com.calvomex.chart.mult_line_time

import android.graphics.RectF

internal data class LineXItem(
    val showStr: String
) {
    var mustShow = false
    var willDraw = true
    val textRectF = RectF()
}
