package com.xx.chart.mult_line_time

import android.graphics.PointF
import com.xx.chart.utils.PointType

/**
 * 折线上的点
 */
data class LinePointItem(
    val pointF: PointF,
    val color: Int,
    val pointDrawer: PointType,
    val item: LineDataItem
)
