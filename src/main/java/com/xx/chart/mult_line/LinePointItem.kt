/*
 * Pairs a data item with its pixel position and series colour.
 */
package com.xx.chart.mult_line

import android.graphics.PointF

data class LinePointItem(
    val pointF: PointF,
    val color: Int,
    val item: LineDataItem
)
