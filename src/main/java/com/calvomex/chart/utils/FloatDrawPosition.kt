package com.calvomex.chart.utils

/**
 * Which side of its target point a floating tooltip box is placed on.
 */
enum class FloatDrawPosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CENTER
}
