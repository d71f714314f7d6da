/*
 * Pairs a data item with its computed screen position and series color.
 */
package com.xx.chart.line

import android.graphics.PointF

data class LinePointItem(
    val pointF: PointF,
    val color: Int,
    val item: LineDataItem
)
