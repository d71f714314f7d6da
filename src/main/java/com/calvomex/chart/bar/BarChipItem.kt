/*
 * One bar segment of a type, with its value, time and drawn rectangle.
 */
package com.calvomex.chart.bar

import android.graphics.RectF

data class BarChipItem(val type: BarType, val value: Float, val time: Long) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val rectF = RectF()
}
