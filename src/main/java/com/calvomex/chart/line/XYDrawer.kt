/*
 * Computes and draws the axes of a line chart. prepareView must run first. It takes the time and
 * value span of the points in the LineData list, pads both, and builds year and month labels,
 * hiding the ones that overlap. It also sets XLeft, XRight, minXValue, maxXValue, minYValue,
 * maxYValue, yAxisWidth and xAxisHeight, which callers read. draw records YTop and YBottom of the
 * y area, then strokes the x axis with its ticks and labels and writes the y labels with dashed
 * grid lines.
 */
package com.calvomex.chart.line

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

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Time x axis (year and month labels) and value y axis with dashed grid lines for [LineChart].
 * The value range covers the shown lines plus the average points inside their time span;
 * config "KEY_MIN_Y" (>= 0, below the data) fixes the bottom of the y axis.
 */
class XYDrawer(
    val context: Context,
    val config: ChartConfig,
    private val list: List<LineData>,
    private val avgList: List<AvgGroup>
) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineYPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    private val strokeWidth = dp2px(context, 0.7f)
    private val verticalLineHeight = dp2px(context, 4f)
    private val margin = dp2px(context, 17f)

    private val xItemList = ArrayList<LineXItem>()

    var minXValue = 0f
        private set
    var maxXValue = 0f
        private set
    var XLeft = 0f
        private set
    var XRight = 0f
        private set
    var YBottom = 0f
        private set
    var YTop = 0f
        private set
    var minYValue = 0f
        private set
    var maxYValue = 0f
        private set
    var xAxisHeight = 0
        private set
    var yAxisWidth = 0
        private set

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

    fun prepareView(width: Float) {
        xItemList.clear()
        var startTime = 0L
        var endTime = 0L
        var maxValue: Float? = null
        var minValue: Float? = null
        list.toList().forEach { item ->
            item.list.toList().forEach {
                // A startTime of 0 means no point has been seen yet, so the first point sets both
                // ends of the span.
                if (startTime == 0L) {
                    startTime = it.time
                    endTime = it.time
                } else {
                    startTime = min(startTime, it.time)
                    endTime = max(endTime, it.time)
                }
                // The elvis seeds the null start with the first value, so no sentinel limits the
                // range.
                maxValue = max(maxValue ?: it.value, it.value)
                minValue = min(minValue ?: it.value, it.value)
            }
        }
        if (startTime <= 0L || maxValue == null) {
            // Nothing to show: an empty range, which LineDrawer skips.
            minXValue = 0f
            maxXValue = 0f
            minYValue = 0f
            maxYValue = 0f
            xAxisHeight = 0
            yAxisWidth = 0
            return
        }
        // Average points inside the shown time span widen the value range.
        avgList.toList().forEach { group ->
            group.list.toList().forEach {
                // Average points outside the data's time span are ignored, so an old average does
                // not stretch the value axis.
                if (it.time in startTime..endTime) {
                    maxValue = max(maxValue!!, it.value)
                    minValue = min(minValue!!, it.value)
                }
            }
        }
        var minV = minValue!!
        var maxV = maxValue!!
        // 5% of the range above and below, the bottom not under 0, the top at least 1.2 higher.
        val per = abs(maxV - minV) * 0.05f
        val configMin = config["KEY_MIN_Y"]?.toFloatOrNull()
        // Example: with values 100 to 120, per is 1. Without KEY_MIN_Y, the bottom is 99 and the
        // top is 120 + 1.2 = 121.2. KEY_MIN_Y "50" sets the bottom to 50; "150" is ignored because
        // it is not below the data.
        minV = if (configMin != null && configMin >= 0f && configMin < minV) configMin else max(minV - per, 0f)
        maxV += max(per, 1.2f)
        // The bottom is truncated and the top rounded, so 99.6 becomes 99 and 121.5 becomes 122.
        minYValue = minV.toInt().toFloat()
        maxYValue = maxV.roundToInt().toFloat()

        // The y label column is sized by the top label's text, the largest whole number on the
        // axis.
        val maxLeftWidth = ChartUtils.measureTextWidth(textPaint, maxYValue.toInt().toString())

        // Four days on both sides keep the first and last points off the axis ends.
        startTime -= 4 * 24 * 60 * 60 * 1000L
        endTime += 4 * 24 * 60 * 60 * 1000L

        val left = margin + maxLeftWidth
        val right = width - margin
        val timeWidth = right - left

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        var index = 0
        while (calendar.timeInMillis < endTime) {
            // Each day's x is its share of the padded span across timeWidth: 10 days into a 40-day
            // span with timeWidth 400 lands 100px right of left.
            val x = ((calendar.timeInMillis - startTime).toFloat() / (endTime - startTime)) * timeWidth + left
            // 1 January gets the year, the first of each month its month.
            if (calendar[Calendar.DAY_OF_YEAR] == 1) {
                val item = LineXItem(ChartUtils.toTime(calendar.timeInMillis, "yyyy"))
                val textWidth = ChartUtils.measureTextWidth(textPaint, item.showStr)
                // The fixed height of 100 serves only the overlap test; draw reads just left and
                // centerX.
                item.textRectF.set(x - textWidth / 2f, 0f, x + textWidth / 2f, 100f)
                item.mustShow = true
                xItemList.add(item)
            }
            // On 1 January a month label is added at the same x as the year label, and the overlap
            // pass below hides it because the year label is must-show.
            if (calendar[Calendar.DAY_OF_MONTH] == 1) {
                val item = LineXItem("${ChartUtils.toTime(calendar.timeInMillis, "M")}月")
                val textWidth = ChartUtils.measureTextWidth(textPaint, item.showStr)
                item.textRectF.set(x - textWidth / 2f, 0f, x + textWidth / 2f, 100f)
                // A month label on the padded start day is kept like a year label.
                if (index == 0) item.mustShow = true
                xItemList.add(item)
            }
            index++
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        XLeft = left
        XRight = right
        minXValue = startTime.toFloat()
        maxXValue = endTime.toFloat()
        // The y axis width includes one margin. The x axis height adds the stroke, the tick and a
        // label's height, measured on the last label or on a fixed glyph when there are none.
        yAxisWidth = (maxLeftWidth + margin).roundToInt()
        xAxisHeight = (strokeWidth + verticalLineHeight +
            ChartUtils.measureTextHeight(textPaint, xItemList.lastOrNull()?.showStr ?: "哒")).roundToInt()

        // Hide labels overlapping the last kept one; a must-show label wins over a plain one.
        var cacheItem: LineXItem? = null
        xItemList.forEach { item ->
            val cache = cacheItem
            // Each label is compared only with the last one kept, not with every earlier one.
            if (cache == null || !RectF.intersects(item.textRectF, cache.textRectF)) {
                cacheItem = item
            } else if (item.mustShow && !cache.mustShow) {
                cache.willDraw = false
                cacheItem = item
            } else {
                item.willDraw = false
            }
        }
    }

    fun draw(canvas: Canvas, xRectF: RectF, yRectF: RectF, allRect: RectF) {
        YBottom = yRectF.bottom
        YTop = yRectF.top
        // Returns after an empty prepareView, but only once YTop and YBottom have been recorded.
        if (xItemList.isEmpty() && maxYValue <= minYValue) return

        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)
        val path = Path()
        // The x axis line is inset by margin at both ends.
        path.moveTo(xRectF.left + margin, xRectF.top)
        path.lineTo(xRectF.right - margin, xRectF.top)
        val textHeight = ChartUtils.measureTextHeight(textPaint, "哒")
        xItemList.forEach { item ->
            if (!item.willDraw) return@forEach
            val x = item.textRectF.centerX()
            path.moveTo(x, xRectF.top)
            path.lineTo(x, xRectF.top + verticalLineHeight)
            // Each label starts at its rect's left, below the tick, half a text height down plus
            // the font's bottom offset.
            canvas.drawText(item.showStr, item.textRectF.left, xRectF.top + verticalLineHeight + textHeight / 2f + fontBottom, textPaint)
        }
        canvas.drawPath(path, linePaint)

        val minY = minYValue.toInt()
        val maxY = maxYValue.toInt()
        val yTotal = maxY - minY
        // A range under one whole unit gets the x axis only, with no y labels or grid.
        if (yTotal <= 0) return
        // About five steps of at least 1.
        val step = if (yTotal > 5) (yTotal / 5f).roundToInt() else 1
        (minY until maxY step step).forEachIndexed { i, value ->
            val text = value.toString()
            // With minY 99 and maxY 121, yTotal 22 gives step 4 and labels 99, 103 and so on up to
            // 119. maxY itself is never labelled because until excludes it. The value 103 sits
            // 4/22 of the height up from the bottom.
            val y = yRectF.bottom - yRectF.height() * (value - minY) / yTotal
            var textY = y + fontBottom
            // The bottom label sits above the x axis line and gets no grid line.
            if (i == 0) {
                textY -= textHeight
            } else {
                // A grid line runs from 2px right of the label column to one margin short of the
                // chart's right edge.
                canvas.drawLine(yRectF.right + 2, y, allRect.right - margin, y, lineYPaint)
            }
            val w = ChartUtils.measureTextWidth(textPaint, text)
            canvas.drawText(text, yRectF.centerX() - w / 2f, textY, textPaint)
        }
    }

    fun reload() {
        linePaint.color = getChartXYValueTextColor(context)
        // Repeats the colour setup of init, so every paint follows the current
        // getChartXYValueTextColor.
        lineYPaint.color = ChartUtils.colorWithAlpha(getChartXYValueTextColor(context), 0.5f)
        textPaint.color = getChartXYValueTextColor(context)
    }
}
