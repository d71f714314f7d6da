/*
 * Name, colour and value of one average series, handed to the focus-info callback.
 */
package com.calvomex.chart.line

data class AvgTouchItem(val name: String, val color: Int, val value: Float)
