@file:JvmName("ChartRes")

package com.calvomex.chart.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

// Sizes and theme colours shared by the chart drawers. Colours follow ChartUtils.is_dark_mode().

/** dp to px with the display metrics of [context]. */
fun dp2px(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

@JvmName("dp2pxExt")
fun Context.dp2px(dp: Float): Float = dp2px(this, dp)

private fun sp2px(context: Context, sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

/** Small chart text: 10sp. */
fun getTEXT_SIZE_SMALL(context: Context): Float = sp2px(context, 10f)

val Context.TEXT_SIZE_SMALL: Float
    @JvmName("textSizeSmall") get() = getTEXT_SIZE_SMALL(this)

/** Normal chart text: 12sp. */
fun getTEXT_SIZE_NORMAL(context: Context): Float = sp2px(context, 12f)

val Context.TEXT_SIZE_NORMAL: Float
    @JvmName("textSizeNormal") get() = getTEXT_SIZE_NORMAL(this)

/** Stroke width of average and grid lines: 1dp. */
fun getAVG_STROKE_WIDTH_DP(context: Context): Float = dp2px(context, 1f)

val Context.AVG_STROKE_WIDTH_DP: Float
    @JvmName("avgStrokeWidth") get() = getAVG_STROKE_WIDTH_DP(this)

/** Dash pattern of average and grid lines: 4dp on, 3dp off. */
fun getPATH_EFFECT_ARRAY(context: Context): FloatArray =
    floatArrayOf(dp2px(context, 4f), dp2px(context, 3f))

val Context.PATH_EFFECT_ARRAY: FloatArray
    @JvmName("pathEffectArray") get() = getPATH_EFFECT_ARRAY(this)

private fun themed(light: Int, dark: Int): Int = if (ChartUtils.is_dark_mode()) dark else light

/** Axis lines and axis labels. */
fun getChartXYValueTextColor(context: Context): Int = themed(0xFF8A8F99.toInt(), 0xFF9AA0AA.toInt())

/** Legend entries switched off. */
fun getChartUnCheckedTypeColor(context: Context): Int = themed(0xFFD5D8DE.toInt(), 0xFF4A4D55.toInt())

/** The overall average line and its value. */
fun getChartAvgColor(context: Context): Int = themed(0xFFFF8A00.toInt(), 0xFFFFA033.toInt())

/** Names written inside the chart (reference lines, pie centre). */
fun getChartCenterTextColor(context: Context): Int = themed(0xFF333333.toInt(), 0xFFE6E6E6.toInt())

/** Text of the focus tip. */
fun getTipTextColor(context: Context): Int = themed(0xFF333333.toInt(), 0xFFF0F0F0.toInt())

@JvmName("tipTextColorExt")
fun Context.getTipTextColor(): Int = getTipTextColor(this)

val Context.tipTextColor: Int
    @JvmName("tipTextColor") get() = getTipTextColor(this)

/** Background of the focus tip. */
@JvmName("tipBackgroundColorExt")
fun Context.getTipBackgroundColor(): Int = themed(Color.WHITE, 0xFF2B2D33.toInt())

/** The vertical line at the touched point of a line chart. */
val Context.lineChartTouchLineColor: Int
    get() = themed(0x66888888, 0x66BBBBBB)

/** Large chart text: 16sp. */
fun getTEXT_SIZE_LARGE(context: Context): Float = sp2px(context, 16f)

val Context.TEXT_SIZE_LARGE: Float
    @JvmName("textSizeLarge") get() = getTEXT_SIZE_LARGE(this)

fun getTipBackgroundColor(context: Context): Int = context.getTipBackgroundColor()
