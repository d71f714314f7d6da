/*
 * Holds a label string, two mutable display flags and a RectF for its text.
 */
package com.xx.chart.line

import android.graphics.RectF

data class LineXItem(
    val showStr: String,
) {
    var mustShow = false
    var willDraw = true
    val textRectF = RectF()
}
