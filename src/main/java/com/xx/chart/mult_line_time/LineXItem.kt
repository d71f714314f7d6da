package com.xx.chart.mult_line_time

import android.graphics.RectF

/**
 * X坐标上对应的对象，
 */
data class LineXItem(
    val showStr: String,
) {
    /**
     * 是否画X坐标上的线
     */
    var willDraw = true

    /**
     * 为true的时候,必须进行显示
     */
    var mustShow = false

    /**
     * 文字现在的区域
     */
    val textRectF = RectF()
}
