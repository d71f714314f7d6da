/*
 * Converts a touch point into an angle around the chart center for slice hit testing. The angle is
 * clockwise from the positive x axis in screen coordinates, the same convention the slice angles
 * use. getPosition sorts the point into a quadrant relative to the center. calculateRotate then
 * turns the arcsine of the vertical offset into a 0–360 angle for that quadrant.
 */
package com.calvomex.chart.pie

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.hypot

object PieUtils {

    /**
     * 计算触摸点相对圆心的角度，任一点为原点时返回 null
     */
    fun calculateRotate(center: PointF, point: PointF): Float? {
        // (0,0) stands for no touch, or a center not yet laid out, and gives null, so nothing is
        // focused.
        if ((center.x == 0f && center.y == 0f) || (point.x == 0f && point.y == 0f)) {
            return null
        }
        val type = getPosition(center, point)
        val dif = point.x - center.x to point.y - center.y
        // Angle from the horizontal axis, 0 to 90 degrees. With center (100,100) and point
        // (150,50), dy -50 over distance 70.7 gives 45, and RIGHT_TOP yields 315. A point equal to
        // the center divides 0 by 0 and gives NaN.
        val asin = abs(asin((dif.second / hypot(dif.first, dif.second))) * 180 / Math.PI).toFloat()
        val rotate = when (type) {
            PointPosition.LEFT_TOP -> {
                180f + asin
            }

            PointPosition.RIGHT_TOP -> {
                360f - asin
            }

            PointPosition.LEFT_BOTTOM -> {
                180f - asin
            }

            PointPosition.RIGHT_BOTTOM -> {
                asin
            }

            PointPosition.LEFT -> {
                180f
            }

            PointPosition.TOP -> {
                270f
            }

            PointPosition.RIGHT -> {
                0f
            }

            PointPosition.BOTTOM -> {
                90f
            }
        }.toFloat()

        return rotate
    }

    /**
     * Quadrants are tested first, with >= on the right side, so points on the right half of the
     * horizontal axis or on the vertical axis land in RIGHT_TOP or RIGHT_BOTTOM. A point straight
     * above gives asin 90, so 270. A point level with the center on the left reaches LEFT.
     */
    fun getPosition(center: PointF, start: PointF): PointPosition {
        return when {
            start.x < center.x && start.y < center.y -> {
                PointPosition.LEFT_TOP
            }

            start.x < center.x && start.y > center.y -> {
                PointPosition.LEFT_BOTTOM
            }

            start.x >= center.x && start.y < center.y -> {
                PointPosition.RIGHT_TOP
            }

            start.x >= center.x && start.y >= center.y -> {
                PointPosition.RIGHT_BOTTOM
            }

            start.x == center.x && start.y < center.y -> {
                PointPosition.TOP
            }

            start.x == center.x -> {
                PointPosition.BOTTOM
            }

            start.x < center.x -> {
                PointPosition.LEFT
            }

            else -> {
                PointPosition.RIGHT
            }
        }
    }
}
