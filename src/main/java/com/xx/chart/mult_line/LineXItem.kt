/*
 * Holds a label string, two boolean flags and a text rectangle.
 */
package com.xx.chart.mult_line

import android.graphics.RectF

data class LineXItem(
    val showStr: String
) {
    var willDraw: Boolean = true
    var mustShow: Boolean = false
    val textRectF = RectF()
}
