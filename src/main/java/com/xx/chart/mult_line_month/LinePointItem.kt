/*
 * Pairs a data item with its screen position and its series color.
 */
package com.xx.chart.mult_line_month

import android.graphics.PointF

data class LinePointItem(val pointF: PointF, val color: Int, val item: LineDataItem)
