package com.calvomex.chart.bar_percent

import androidx.annotation.ColorInt

/**
 * 带总体平均值的进度柱图的[平均值线]数据
 * @param name 名字（可用来标识）
 * @param value 值
 * @param color 颜色
 */
data class BarAvgLine(val name: String, val value: Float, @ColorInt val color: Int) {
}
