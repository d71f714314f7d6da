/*
 * An average-line series with its points, plus a visibility flag that legend taps flip.
 */
package com.calvomex.chart.line

import android.graphics.RectF

data class AvgGroup(var name: String, val color: Int, val list: ArrayList<AvgLinePoint> = ArrayList()) {
    val typeRectF = RectF()
    var isShow = true
}
