/*
 * Lays out and draws the X and Y axes of a percent bar chart. prepareView must run first. From the
 * item list and width it sets each item's slot edges, date label and visibility, the per-item
 * width and a padded Y range, which LineDrawer also reads. draw then strokes the X axis and ticks
 * as one path and prints the visible labels. It also adds four dashed grid lines labelled as
 * percentages, treating values as fractions times 100.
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

import kotlin.math.roundToInt

class XYDrawer(
    val context: Context, private val list: List<BarPercentChipItem>, val config: ChartConfig
) {
    /**
     * 线画笔统一用于绘制 X Y 坐标
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Dashed, half-alpha stroke used only for the horizontal Y grid lines.
     */
    private val lineYPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 字符画笔 */
    private val textPaint = TextPaint()

    /** 画笔线最大宽度，浮点数类型 **/
    private val strokeWidth = dp2px(context, 0.7f)

    /** 竖线高度 **/
    private val verticalLineHeight = dp2px(context, 4f)

    /** Y 坐标最小值 */
    var minYValue = 0f
        private set

    /** Y 坐标最大值 */
    var maxYValue = 0f
    /**
     * Pixel width of the text "100%", set in prepareView; LineDrawer starts its lines at half of
     * it.
     */
    var yAxisWidth = 0

    /** X 坐标轴高度 **/
    var xAxisHeight = 0

    /** 第一笔文字绘画的 X 坐标开始处 **/
    var xDrawStart = 0f
    private val margin = dp2px(context, 17f)

    /** 每项宽度 */
    private var itemDistance = 0f

    /** 每项宽度 */
    fun getItemWidth(): Float {
        // Stays zero until prepareView has run with a non-empty list.
        return itemDistance
    }

    init {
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

    fun draw(canvas: Canvas, xRectF: RectF, yRectF: RectF, allRect: RectF) {
        //绘制X坐标时间字符
        val characterBasy = ChartUtils.calculatorFontBottom(textPaint)
        //绘制横向线
        val path = Path()
        // All axis strokes collect in this one path and are drawn at the end with linePaint; the
        // baseline runs along xRectF.top, inset by margin at both ends.
        path.moveTo(xRectF.left + margin, xRectF.top)
        path.lineTo(xRectF.right - margin, xRectF.top)
        //绘制最右边竖线
        path.moveTo(xRectF.right - margin, xRectF.top)
        path.lineTo(xRectF.right - margin, xRectF.top + verticalLineHeight)
        val height = ChartUtils.measureTextHeight(textPaint, "哒")
        // 少于8项时每项都画刻度，否则按间隔画
        val numberInterval = if (list.size < 8) 0 else {
            // For example, 50 items get a tick every 10th and 200 items every 25th; index 0 is
            // always ticked.
            if (list.size < 100) {
                list.size / 5
            } else {
                list.size / 8
            }
        }

        list.forEachIndexed { index, item ->
            val itemWidth = ChartUtils.measureTextWidth(textPaint, item.showStr)
            val startX = xRectF.left + margin + index * itemDistance
            val top = xRectF.top
            val bottom = top + verticalLineHeight
            // 按间隔绘制刻度
            if (index > 0 && numberInterval > 0 && index % numberInterval != 0) {
                //Do Nothing.
            } else {
                path.moveTo(startX, top)
                path.lineTo(startX, bottom)
            }
            // willDraw comes from the overlap pass in prepareView, so an item with a hidden label
            // still keeps its tick.
            if (item.willDraw) {
                canvas.drawText(
                    item.showStr,
                    startX + itemDistance / 2 - itemWidth / 2f,
                    bottom + height / 2f + characterBasy,
                    textPaint
                )
            }
        }
        canvas.drawPath(path, linePaint)

        // Only indices 1 to 4 run, so grid lines sit at fifths of the range, with none at the
        // bottom or top; e.g. a range of 0.2 to 0.7 gives an interval of 0.1 and a first label of
        // "30%" one fifth up yRectF.
        val interval = (maxYValue - minYValue) / 5
        (1 until 5).forEach { index ->
            // 根据X轴平均值绘制Y轴数值
            val value = (minYValue + interval * index) * 100f
            val text = value.roundToInt().toString() + "%"
            val top = yRectF.bottom - yRectF.height() * index / 5

            var y = top + height / 2f + characterBasy
            if (index == 0) {
                y -= height / 1f
            } else {
                // The grid line runs from just right of the Y label column to the chart's right
                // edge less margin.
                canvas.drawLine(yRectF.right + 2f, top, allRect.right - margin, top, lineYPaint)
            }

            val width = ChartUtils.measureTextWidth(textPaint, text)
            canvas.drawText(text, yRectF.centerX() - width / 2f, y - height / 2f, textPaint)
        }
    }

    /**
     * 计算宽高
     */
    fun prepareView(width: Float, xOnlyShowYear: Boolean) {
        if (list.isNullOrEmpty()) return
        yAxisWidth = ChartUtils.measureTextWidth(textPaint, "100%")
        xDrawStart = yAxisWidth / 3F
        // Slots split the width left after xDrawStart and both margins; e.g. a width of 1000,
        // xDrawStart 20, margin 50 and 10 items give 88 px each.
        itemDistance = (width - xDrawStart - margin * 2) / list.size

        var startX = xDrawStart + margin
        val height = ChartUtils.measureTextHeight(textPaint, "哒哒")

        // The first item seeds both min and max; it is detected by max still being negative.
        var min = -1f
        var max = -1f

        list.forEachIndexed { index, item ->
            var timeStr = ChartUtils.toTime(item.time, if (xOnlyShowYear) "yyyy年" else "yy年M月")
            if (max < 0) {
                min = item.value
                max = min
            } else {
                max = Math.max(item.value, max)
                min = Math.min(item.value, min)
            }
            item.left = startX
            startX += itemDistance
            item.right = startX
            item.showStr = timeStr

            val itemCenterX = startX - itemDistance / 2
            val strPxW = ChartUtils.measureTextWidth(textPaint, item.showStr)
            // Label bounds are centered on the slot and serve only the overlap checks below.
            item.textRectF.set(
                itemCenterX - strPxW / 2f, 0f, itemCenterX + strPxW / 2f, height.toFloat()
            )
            // 默认都绘制
            item.willDraw = true
        }
        val realMin = config["KEY_MIN_Y"]?.toFloatOrNull()

        // Pads the range by 5% of the data span, with at least 0.05 on top; e.g. min 0.3 and max
        // 0.8 give minYValue 0.275 and maxYValue 0.85.
        val subY = (Math.abs(min - max) * 0.05f)
        minYValue = Math.max(min - subY, 0f)
        // KEY_MIN_Y replaces the floor only when it parses, is non-negative and lies below the
        // data minimum.
        if (realMin != null && realMin >= 0 && min > realMin) {
            minYValue = realMin
        }
        maxYValue = max + Math.max(subY, 0.05f)
        // Hides a label when its text equals, or its bounds intersect, those of the last shown
        // label; lastItem moves only on shown labels, so a run of identical year strings keeps
        // just the first.
        var lastItem: BarPercentChipItem? = null
        list.forEachIndexed { index, item ->
            if (lastItem == null) {
                item.willDraw = true
                lastItem = item
            } else {
                if (item.showStr == lastItem!!.showStr) {
                    item.willDraw = false
                } else {
                    if (RectF.intersects(item.textRectF, lastItem!!.textRectF)) {
                        item.willDraw = false
                    } else {
                        item.willDraw = true
                        lastItem = item
                    }
                }
            }
        }

        // The axis height is stroke plus tick plus the first label's text height, rounded to whole
        // pixels.
        xAxisHeight = (
            strokeWidth + verticalLineHeight + ChartUtils.measureTextHeight(
                textPaint,
                list.firstOrNull()?.showStr ?: ""
            )
        ).roundToInt()
    }

    /**
     * lineYPaint keeps the color it was given in init.
     */
    fun reload() {
        linePaint.color = getChartXYValueTextColor(context)
        textPaint.color = getChartXYValueTextColor(context)
    }
}
