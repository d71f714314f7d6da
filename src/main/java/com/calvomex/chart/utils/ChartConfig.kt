package com.calvomex.chart.utils

/**
 * Chart settings as string pairs (e.g. "KEY_MIN_Y": "0" starts the y axis at 0, absent or negative
 * lets it fit the data). Charts keep one instance and [copy] new settings into it.
 */
class ChartConfig : HashMap<String, String>() {

    /** Replaces this config's settings with those of [other]. */
    fun copy(other: ChartConfig) {
        if (other === this) return
        clear()
        putAll(other)
    }
}
