package com.calvomex.chart.bar_percent

import android.graphics.RectF

/**
 * One bar of a [BarPercentChart]: a fraction [value] (0.5 = 50%) at [time], drawn in [color].
 * The body fields are the layout of the last draw and stay out of equals and hashCode.
 */
data class BarPercentChipItem(val time: Long, val value: Float, val color: Int) {
    var left = 0f
    var right = 0f
    var showStr = ""
    var willDraw = true
    val textRectF = RectF()
    val rectF = RectF()
}
