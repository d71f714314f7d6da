/*
 * Holds one label string, two drawing flags and a reusable bounds rectangle.
 */
package com.calvomex.chart.line

import android.graphics.RectF

internal data class LineXItem(val showStr: String) {
    var willDraw = true
    var mustShow = false
    val textRectF = RectF()
}
