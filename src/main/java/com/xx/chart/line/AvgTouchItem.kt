/*
 * Immutable name, color and value for one average series entry.
 */
package com.xx.chart.line

data class AvgTouchItem(val name: String, val color: Int, val value: Float)
