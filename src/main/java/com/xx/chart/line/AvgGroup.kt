/*
 * A named, colored series of average points with touch and legend geometry and a visibility flag.
 */
package com.xx.chart.line

import android.graphics.PointF
import android.graphics.RectF

data class AvgGroup(var name: String, val color: Int, val list: ArrayList<AvgLinePoint> = arrayListOf()) {
    val touchShowPointF = PointF(0f, 0f)
    val typeRectF = RectF(0f, 0f, 0f, 0f)
    var isShow = true
}
