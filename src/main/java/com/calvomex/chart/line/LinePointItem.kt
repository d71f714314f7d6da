package com.calvomex.chart.line

import android.graphics.PointF

/**
 * 坐标点，自己内部使用
 */
data class LinePointItem(val pointF: PointF, val color: Int, val item: LineDataItem)
