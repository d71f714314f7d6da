package com.calvomex.chart.bar

import android.graphics.RectF

/**
 * One bar type (a legend entry and the colour of its parts of the bars). [id] is the caller's
 * key: a year or a type's database id. Tapping the legend entry flips [isShow]; hidden types are
 * left out of the bars and their sums.
 */
data class BarType(val name: String, val color: Int, val id: Any) {
    val typeRectF = RectF()
    var isShow = true
}
