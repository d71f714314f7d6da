package com.calvomex.chart.mult_line_month

import android.graphics.PointF

/**
 * 位置
 */
data class LinePointItem(val pointF: PointF, val color:Int, val item: LineDataItem)
