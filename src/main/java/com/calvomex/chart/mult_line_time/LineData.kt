/*
 * Describes one chart series: its name, color, data items and point style, plus legend state that
 * the chart changes at runtime.
 */
package com.calvomex.chart.mult_line_time

import android.graphics.RectF
import com.calvomex.chart.utils.PointType

data class LineData(
    val name: String,
    val color: Int,
    val list: ArrayList<LineDataItem>,
    val pointDrawer: PointType = PointType.CircleHole
){
    val typeRectF = RectF() //type的矩形
    /**
     * Flipped when this series' legend entry is tapped; MultipleLineChart draws only the series
     * whose flag is true.
     */
    var isShow = true
}
