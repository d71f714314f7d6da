/*
 * Where a point lies relative to a center in screen coordinates; TOP means smaller y.
 */
package com.calvomex.chart.pie

enum class PointPosition {
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
