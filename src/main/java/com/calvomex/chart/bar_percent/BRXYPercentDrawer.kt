/*
 * Lays out and draws the axes of a bar chart whose values are fractions shown as percentages.
 * prepareView must run first. It sizes the left y-axis column from the largest value's percent
 * label, splits the remaining width into equal slots, sets each item's bounds, date label and
 * visibility, and derives minYValue and maxYValue from the data range. draw then strokes the x
 * axis with thinned ticks at slot centers, writes the visible date labels, and draws four dashed
 * gridlines with percent labels. BRLinePercentDrawer reads yAxisWidth, minYValue and maxYValue to
 * place its lines.
 */
package com.calvomex.chart.bar_percent

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartConfig
import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getAVG_STROKE_WIDTH_DP
import com.calvomex.chart.utils.getChartXYValueTextColor
import com.calvomex.chart.utils.getPATH_EFFECT_ARRAY
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import com.calvomex.chart.utils.formatDecimal

class BRXYPercentDrawer(
    val context: Context,
    private val list: List<BarPercentChipItem>,
    val config: ChartConfig
) {

    //样式
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineYPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()

    //尺寸
    var yAxisWidth: Int = 0
    /**
     * Lower bound of the y range in fraction units; only prepareView writes it.
     */
    var minYValue: Float = 0f
        private set
    /**
     * Upper bound of the y range, set by prepareView but writable from outside.
     */
    var maxYValue: Float = 0f
    private var itemDistance = 0f
    val itemWidth: Float get() = itemDistance
    private val strokeWidth = dp2px(context, 0.7f)
    private val verticalLineHeight = dp2px(context, 4f)
    var xAxisHeight: Int = 0

    init {
        //样式
        linePaint.strokeWidth = strokeWidth
        linePaint.style = Paint.Style.STROKE
        linePaint.color = getChartXYValueTextColor(context)

        lineYPaint.style = Paint.Style.STROKE
        lineYPaint.strokeWidth = getAVG_STROKE_WIDTH_DP(context)
        lineYPaint.color = ChartUtils.colorWithAlpha(getChartXYValueTextColor(context), 0.5f)
        lineYPaint.pathEffect = DashPathEffect(getPATH_EFFECT_ARRAY(context), 0f)

        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getChartXYValueTextColor(context)
        textPaint.isAntiAlias = true
    }

    fun draw(
        canvas: Canvas,
        bottom_rect: RectF,//底部xy轴rect
        left_rect: RectF,//左侧y轴rect
        allRect: RectF
    ) {
        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)
        val linePath = Path()
        //绘制x坐标轴
        linePath.moveTo(bottom_rect.left, bottom_rect.top)
        linePath.lineTo(bottom_rect.right, bottom_rect.top)
        val timeHeight = ChartUtils.measureTextHeight(textPaint, "哒")
        val size = list.size
        // Tick spacing: under 8 items every slot gets a tick, 50 items tick every 10th, and 200
        // items tick every 25th.
        val every = when {
            size < 8 -> {
                0
            }
            size < 100 -> {
                size / 5
            }
            else -> {
                size / 8
            }
        }
        list.toList().forEachIndexed { i, it ->
            val timeWidth = ChartUtils.measureTextWidth(textPaint, it.showStr)
            val x = bottom_rect.left + (i + 0.5f) * itemDistance
            val y = bottom_rect.top + verticalLineHeight
            // Index 0 always gets a tick, and every <= 0 is checked before the modulo so it never
            // divides by zero.
            if (i <= 0 || every <= 0 || i % every == 0) {
                linePath.moveTo(x, bottom_rect.top)//设置X坐标
                linePath.lineTo(x, y)
            }
            if (it.willDraw) {//不被包含则画
                canvas.drawText(
                    it.showStr,
                    x - timeWidth / 2f, (timeHeight / 2f) + y + fontBottom, textPaint
                )
            }
        }
        canvas.drawPath(linePath, linePaint)

        //绘制y_axis
        val indicateGap = (maxYValue - minYValue) / (5)
        val yHeight = left_rect.height()
        (1 until 5).forEach {
            val indicateValue = (minYValue + it * indicateGap) * 100f
            val valueStr = indicateValue.formatDecimal(1, true) + "%"
            val y = left_rect.bottom - ((indicateValue / 100f - minYValue) / (maxYValue - minYValue) * yHeight)
            val valueY = if (it == 0) {
                y + (timeHeight / 2f) + fontBottom - timeHeight
            } else {
                canvas.drawLine(2f + left_rect.right, y, allRect.right, y, lineYPaint)
                y + (timeHeight / 2f) + fontBottom
            }
            val valueX = left_rect.centerX() - (ChartUtils.measureTextWidth(textPaint, valueStr)) / 2f
            // Subtracting half the text height leaves the baseline at y plus fontBottom.
            canvas.drawText(valueStr, valueX, valueY - (timeHeight / 2f), textPaint)
        }
    }


    /**
     * Does nothing on an empty list, leaving the previous layout and range in place.
     */
    fun prepareView(width: Float, xOnlyShowYear: Boolean) {
        if (list.isEmpty()) return
        //计算绘制y轴，算出width
        val yMax = list.maxOf { it.value }
        val legendMaxW =
            ChartUtils.measureTextWidth(textPaint, (yMax * 100f).formatDecimal(1, true) + "%")
        //对子项预分配rect
        yAxisWidth = legendMaxW
        // Example: width 400 with a 40 px label column leaves 360, so 12 items get 30 px slots.
        val realW = width - legendMaxW
        val itemW = realW / list.size

        var start = yAxisWidth.toFloat()//开始移动
        val timeHeight = ChartUtils.measureTextHeight(textPaint, "哒哒")

        //先设置
        var startValue: Float = -1f
        var endValue: Float = -1f
        list.toList().forEachIndexed { _, it ->
            val time = it.time
            val timeStr = ChartUtils.toTime(time, if (xOnlyShowYear) "yyyy年" else "yy年M月")
            if (startValue < 0) {
                startValue = it.value
                endValue = it.value
            } else {
                startValue = max(it.value, startValue)
                endValue = min(it.value, endValue)
            }

            it.left = start
            start += itemW
            it.right = start
            it.showStr = timeStr
            it.textRectF
                .set(start - itemW / 2 - ChartUtils.measureTextWidth(textPaint, timeStr) / 2f, 0f,
                    start - itemW / 2 + ChartUtils.measureTextWidth(textPaint, timeStr) / 2f, timeHeight.toFloat()
                )
            it.willDraw = true
        }

        // KEY_MIN_Y is read as a string and parsed; a missing or unparsable entry gives null.
        @Suppress("UNCHECKED_CAST")
        val minV = (config as HashMap<Any, Any>)["KEY_MIN_Y"] as String?
        val minY = minV?.toFloatOrNull()
        val limitGap = abs(endValue - startValue)
        // The floor sits 5% of the data range below the smallest value and never below 0: data
        // from 0.3 to 0.5 gives 0.29.
        minYValue = max(endValue - limitGap * 0.05f, 0f)
        // A configured floor replaces it only if it is non-negative and below the smallest value.
        if (minY != null && minY >= 0 && endValue > minY) {
            minYValue = minY
        }
        // The top gets at least 0.01 of headroom, so 0.3 to 0.5 gives 0.51 and flat data still has
        // a non-zero range.
        maxYValue = startValue + (max(limitGap * 0.02f, 0.01f))

        // The first label is always shown. A label equal to the last shown one, or overlapping it,
        // is hidden, and last only moves to labels that are shown.
        var last: BarPercentChipItem? = null
        list.toList().forEachIndexed { _, std ->
            if (last == null) {
                std.willDraw = true
                last = std
            } else if (std.showStr == last!!.showStr/*时间是一样的，也就是颗粒度达到了最小*/) {
                std.willDraw = false
            } else if (RectF.intersects(std.textRectF, last!!.textRectF)) {
                //相交则忽略之
                std.willDraw = false
            } else {
                std.willDraw = true
                last = std
            }
        }

        itemDistance = itemW
        val lastOne = list.lastOrNull()
        // Stroke, tick and the last label's text height, rounded to pixels.
        xAxisHeight = (
            strokeWidth + verticalLineHeight + ChartUtils.measureTextHeight(
                textPaint, lastOne?.showStr ?: ""
            )
        ).roundToInt()
    }








    fun reload() {
        linePaint.color = getChartXYValueTextColor(context)
        textPaint.color = getChartXYValueTextColor(context)
    }
}
