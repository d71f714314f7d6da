/*
 * One slice's data, plus the angle range PieChart assigns on each layout and its legend
 * visibility.
 */
package com.calvomex.chart.pie

import android.graphics.RectF

class PieInfo(
    val data: PieData,
) {
    var startAngle = 0f
    var sweepAngle = 0f
    val rectF = RectF()
    var isShow = true

    /**
     * Inclusive test of a 0–360 touch angle. angle + 360 is also checked because slices can extend
     * past 360: 30 matches a slice spanning 135 to 405.
     */
    fun isInPie(angle: Float): Boolean {
        return ((angle) >= startAngle && (angle) <= (startAngle + sweepAngle)) || ((angle + 360) >= startAngle && (angle + 360) <= (startAngle + sweepAngle))
    }
}
