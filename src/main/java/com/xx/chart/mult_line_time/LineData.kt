package com.xx.chart.mult_line_time

import android.graphics.RectF
import com.xx.chart.utils.PointType

/**
 * 线图数据
 */
data class LineData(
    val name: String,
    val color: Int,
    val list: ArrayList<LineDataItem>,
    val pointDrawer: PointType = PointType.CircleHole
) {
    /**
     * 整个名称的区域
     */
    val typeRectF = RectF()

    /**
     * 是否显示折线
     */
    var isShow = true
}
