/*
 * One slice's label, numeric value and color int for PieChart.
 */
package com.calvomex.chart.pie

import androidx.annotation.ColorInt

data class PieData(
    val name: String, val value: Float, @ColorInt val color: Int
)
