/*
 * Describes one reference line for a bar chart: its label, value, colour and whether it is dashed.
 */
package com.calvomex.chart.bar

data class BarAvgLine(
    val name: String,
    val value: Float,
    val color: Int,
    val dash: Boolean
)
