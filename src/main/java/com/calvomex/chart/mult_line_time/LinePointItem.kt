/*
 * Pairs one data item with its screen position, color and point style for drawing.
 */
package com.calvomex.chart.mult_line_time

import android.graphics.PointF
import com.calvomex.chart.utils.PointType

internal data class LinePointItem(
    val pointF: PointF,
    val color: Int,
    val pointDrawer: PointType,
    val item: LineDataItem
)
