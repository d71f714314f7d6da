/*
 * Computes and draws the axes of a time-based line chart. prepareView scans every point of the
 * line series, plus the average points that fall inside their time span, to find the time and
 * value ranges. It pads both ranges, builds year and month labels across the given width and hides
 * labels that overlap, then stores the axis extents in public fields. draw reads those fields and
 * labels to stroke the x axis with ticks and text and to write y labels with dashed grid lines, so
 * prepareView must run before draw. reload reapplies the theme color to the solid line and text
 * paints.
 */
package com.xx.chart.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint

import com.xx.chart.utils.ChartUtils
import com.xx.chart.utils.dp2px
import com.xx.chart.utils.getAVG_STROKE_WIDTH_DP
import com.xx.chart.utils.getChartXYValueTextColor
import com.xx.chart.utils.getPATH_EFFECT_ARRAY
import com.xx.chart.utils.getTEXT_SIZE_SMALL

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class XYDrawer (val context: Context, private val list: List<LineData>, private val avgList: ArrayList<AvgGroup>)  {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineYPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    private val strokeWidth = context.dp2px(1.0f)
    private val verticalLineHeight = context.dp2px(4.0f)
    private val margin = context.dp2px(17.0f)


    /**
     * Candidate x labels in time order; cleared and rebuilt by each prepareView and read by draw.
     */
    private val xItemList = ArrayList<LineXItem>()
    var minXValue: Long = 0
        private set
    var maxXValue: Long = 0
        private set
    var xLeft: Float = 0f
    var xRight: Float = 0f
    var xAxisHeight = 0
    var yBottom: Float = 0f
    var yTop: Float = 0f
    var minYValue: Int = 0
        private set
    var maxYValue: Int = 0
        private set
    var yAxisWidth: Int = 0
    init {
        linePaint.strokeWidth = strokeWidth
        linePaint.style = Paint.Style.STROKE
        linePaint.color = context.getChartXYValueTextColor()

        lineYPaint.style = Paint.Style.STROKE
        lineYPaint.strokeWidth = context.getAVG_STROKE_WIDTH_DP()
        lineYPaint.color = ChartUtils.colorWithAlpha(context.getChartXYValueTextColor(), 0.5f)
        lineYPaint.pathEffect = DashPathEffect(context.getPATH_EFFECT_ARRAY(), 0f)

        textPaint.textSize = context.getTEXT_SIZE_SMALL()
        textPaint.color = context.getChartXYValueTextColor()
        textPaint.isAntiAlias = true
    }

    /**
     * Returns the pixel height needed by the x axis. It returns 0 when list is empty, leaving
     * every axis field unchanged, or when no timestamp above zero was found, in which case only
     * minYValue and maxYValue are updated.
     */
    fun prepareView(width: Float): Float {
        xItemList.clear()

        if (list.isEmpty()) {
            return 0f
        }

        var startTime = 0L
        var endTime = 0L
        var maxValue = 0f
        var minValue = 0f
        var hasValue = false

        // 先遍历出date 最大时间点 和 最小时间点
        list.toList().forEach { item ->
            item.list.toList().forEach { lineDataItem ->
                if (startTime == 0L) {
                    // A startTime of 0 means unset, so a point with time 0 leaves it unset and the
                    // next point seeds both bounds again.
                    startTime = lineDataItem.time
                    endTime = lineDataItem.time
                } else {
                    startTime = min(lineDataItem.time, startTime)
                    endTime = max(lineDataItem.time, endTime)
                }

                if (!hasValue) {
                    hasValue = true
                    maxValue = lineDataItem.value
                    minValue = lineDataItem.value
                } else {
                    maxValue = max(lineDataItem.value, maxValue)
                    minValue = min(lineDataItem.value, minValue)
                }
            }
        }

        // 获取平均线在时间范围内的最大最小值
        avgList.toList().forEach { item ->
            item.list.toList().forEach { avgLinePoint ->
                if (avgLinePoint.time in startTime until endTime) {

                    if (!hasValue) {
                        hasValue = true
                        maxValue = avgLinePoint.value
                        minValue = avgLinePoint.value
                    } else {
                        maxValue = max(avgLinePoint.value, maxValue)
                        minValue = min(avgLinePoint.value, minValue)
                    }
                }
            }
        }

        // 扩大maxValue 和 minValue
        val per = abs(minValue - maxValue) * 0.05f
        minValue = max(minValue - per, 0f)


        maxValue += max(per, 1.2f)

        // The lower bound is truncated toward zero and the upper bound is rounded to the nearest
        // integer.
        minYValue = minValue.toInt()
        maxYValue = maxValue.roundToInt()
        // The y-label column is sized from the text of maxYValue.
        val maxLeftWidth = ChartUtils.measureTextWidth(textPaint, maxYValue.toString())

        // 如果没有时间点就不绘制了
        if (startTime <= 0 || endTime <= 0) {
            return 0f
        }

        // 扩大一下显示的范围
        startTime -= 4 * 24 * 60 * 60 * 1000L
        endTime += 4 * 24 * 60 * 60 * 1000L

        // 时间点参考点
        val left = margin + maxLeftWidth
        val right = width - margin
        val timeWidth = right - left

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        var index = 0
        // Walks one calendar day at a time from startTime, keeping its time of day, and stops
        // before endTime.
        while (calendar.timeInMillis < endTime) {
            //一整年的时间 只显示1月1号的
            if (calendar[Calendar.DAY_OF_YEAR] == 1) {
                val item = LineXItem(ChartUtils.toTime(calendar.timeInMillis, "yyyy"))
                // Maps time linearly onto left..right. Example: a day 10 days into a 20-day span,
                // with timeWidth 300 and left 50, lands at x = 200.
                val x = ((calendar.timeInMillis - startTime).toFloat() / (endTime - startTime)) * timeWidth + left
                val textWidth = ChartUtils.measureTextWidth(textPaint, item.showStr)
                item.textRectF.left = x - textWidth / 2f
                item.textRectF.right = x + textWidth / 2f
                item.textRectF.top = 0f
                // Every label shares the same vertical band, so the overlap test below depends
                // only on horizontal extents.
                item.textRectF.bottom = 100f
                // Year labels always must show. On January 1 a year label and a month label are
                // added at the same x, year first.
                item.mustShow = true
                xItemList.add(item)
            }

            //每月1号显示月份
            if (calendar[Calendar.DAY_OF_MONTH] == 1) {
                val item = LineXItem("${ChartUtils.toTime(calendar.timeInMillis, "M")}月")
                val x = ((calendar.timeInMillis - startTime).toFloat() / (endTime - startTime)) * timeWidth + left
                val textWidth = ChartUtils.measureTextWidth(textPaint, item.showStr)
                item.textRectF.left = x - textWidth / 2f
                item.textRectF.right = x + textWidth / 2f
                item.textRectF.top = 0f
                item.textRectF.bottom = 100f
                // Index 0 is the first day walked, so a month label is forced only when the padded
                // span starts on a 1st.
                if (index == 0) {
                    item.mustShow = true
                }
                xItemList.add(item)
            }

            index++
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // 下面保存画轴线的数据
        xLeft = left
        xRight = right
        minXValue = startTime
        maxXValue = endTime
        yAxisWidth = (maxLeftWidth + margin).roundToInt()
        // Axis height is the stroke, plus the tick length, plus the height of the last label's
        // text.
        xAxisHeight = (strokeWidth + verticalLineHeight + ChartUtils.measureTextHeight(textPaint, xItemList.lastOrNull()?.showStr ?: "")).roundToInt()

        // 去掉遮挡住的
        var cacheItem: LineXItem? = null
        // Each label is compared only with the last kept label. If both must show, or neither
        // does, the newer one is hidden. If only the newer one must show, it hides and replaces
        // the kept one. Example: on January 1 the year label hides the month label at the same x.
        xItemList.toList().forEachIndexed { _, item ->
            if (cacheItem == null || !RectF.intersects(item.textRectF, cacheItem!!.textRectF)) {
                cacheItem = item
                return@forEachIndexed
            }

            // 判断哪个是必出的
            if (item.mustShow && cacheItem!!.mustShow) {
                item.willDraw = false
            } else if (item.mustShow) {
                cacheItem!!.willDraw = false
                cacheItem = item
            } else if (cacheItem!!.mustShow) {
                item.willDraw = false
            } else {
                item.willDraw = false
            }
        }

        return xAxisHeight.toFloat()
    }

    /**
     * The top of xRectF is the axis line, yRectF is the y-label column, and the right edge of
     * allRect bounds the grid lines.
     */
    fun draw(canvas: Canvas, xRectF: RectF, yRectF: RectF, allRect: RectF) {
        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)

        // The axis line and all ticks go into one path, so they are stroked in a single drawPath.
        val path = Path()
        path.moveTo(xRectF.left + margin, xRectF.top)
        path.lineTo(xRectF.right - margin, xRectF.top)

        // One sample glyph's height positions both x and y labels.
        val textHeight = ChartUtils.measureTextHeight(textPaint, "哒")
        xItemList.toList().forEachIndexed { _, item ->
            if (!item.willDraw) {
                return@forEachIndexed
            }

            val x = item.textRectF.centerX()
            // 距离原位置
            path.moveTo(x, xRectF.top)
            // 高低点
            path.lineTo(x, xRectF.top + verticalLineHeight)
            // x文本
            canvas.drawText(item.showStr, item.textRectF.left, xRectF.top + verticalLineHeight + textHeight / 2f + fontBottom, textPaint)
        }
        canvas.drawPath(path, linePaint)

        // 计算y
        yBottom = yRectF.bottom
        yTop = yRectF.top

        val yTotal = maxYValue - minYValue
        // Splits the range into about five steps. Example: 15..125 gives yTotal 110 and step 22,
        // so labels at 15, 37, 59, 81, 103. Ranges of 5 or less step by 1.
        val yWillShow = if (yTotal > 5) {
            (yTotal / 5F).roundToInt()
        } else {
            1
        }

        // A zero or negative range would divide by zero in the mapping below.
        if (yTotal <= 0) {
            return
        }

        (minYValue until maxYValue step yWillShow).forEachIndexed { index, value ->
            val text = value.toString()
            // Maps value linearly so that minYValue sits at the bottom of yRectF and maxYValue at
            // its top.
            val y = yRectF.bottom - yRectF.height() * (value - minYValue) / yTotal
            var textY = y + textHeight / 2F + fontBottom
            // The bottom label is lifted one text height to stay inside the area and gets no grid
            // line.
            if (index == 0) {
                textY -= textHeight
            } else {
                canvas.drawLine(yRectF.right + 2, y, allRect.right - margin, y, lineYPaint)
            }
            val width = ChartUtils.measureTextWidth(textPaint, text)

            // Centers the label horizontally in the y-label column.
            canvas.drawText(text, yRectF.centerX() - width / 2f, textY - textHeight / 2f, textPaint)
        }
    }

    /**
     * The dashed grid paint keeps the color it was given at construction.
     */
    fun reload() {
        linePaint.color = context.getChartXYValueTextColor()
        textPaint.color = context.getChartXYValueTextColor()
    }
}
