/*
 * Works out the y value range and the month tick positions for the month chart, and draws both
 * axes. prepareView(width) scans every point of every line to set minYValue, maxYValue, the
 * horizontal bounds xLeft and xRight, and the axis sizes, which are exposed as public read-only
 * properties. draw then records yBottom and yTop from the y area. With no points the y range and
 * axis sizes are zero and xItemList stays empty, so draw stores the y bounds and draws nothing.
 */
package com.calvomex.chart.mult_line_month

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
 * Axes of the month-over-year [MultipleLineChart]: x is the day of the year (1..366) labelled
 * with the months, so each year's line lies over the same months; y is the value range of the
 * shown lines with dashed grid lines. config "KEY_MIN_Y" (>= 0, below the data) fixes the bottom.
 */
class MultipleXYDrawer(val context: Context, val config: ChartConfig, private val list: List<LineData>) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineYPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    private val strokeWidth = dp2px(context, 0.7f)
    private val verticalLineHeight = dp2px(context, 4f)
    private val margin = dp2px(context, 17f)
    private val xItemList = ArrayList<Pair<LineXItem, Float>>()

    var xLeft = 0f
        private set
    var xRight = 0f
        private set
    var yBottom = 0f
        private set
    var yTop = 0f
        private set
    var minXValue = 1f
        private set
    var maxXValue = 366f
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
        var maxV: Float? = null
        var minV: Float? = null
        list.toList().forEach { line ->
            line.list.toList().forEach {
                maxV = max(maxV ?: it.value, it.value)
                minV = min(minV ?: it.value, it.value)
            }
        }
        if (maxV == null) {
            minYValue = 0f
            maxYValue = 0f
            xAxisHeight = 0
            yAxisWidth = 0
            return
        }
        val per = abs(maxV!! - minV!!) * 0.05f
        val configMin = config["KEY_MIN_Y"]?.toFloatOrNull()
        // A config minimum is used only when it is not negative and lies below the smallest value;
        // otherwise the bottom is 5% of the range below that value, clamped at 0. Example: values
        // 10..50 give per 2, bottom 8 and top 52, and with KEY_MIN_Y "0" the bottom is 0.
        val bottom = if (configMin != null && configMin >= 0f && configMin < minV!!) configMin else max(minV!! - per, 0f)
        minYValue = bottom.toInt().toFloat()
        maxYValue = (maxV!! + max(per, 1.2f)).roundToInt().toFloat()

        val maxLeftWidth = ChartUtils.measureTextWidth(textPaint, maxYValue.toInt().toString())
        // The top value has the most digits, since every y label is a whole number from 0 up, so
        // its width sets the band left of the plot.
        xLeft = margin + maxLeftWidth
        xRight = width - margin
        yAxisWidth = (maxLeftWidth + margin).roundToInt()

        // Month labels centred at the middle of each month of a leap year.
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(2000, Calendar.JANUARY, 1)
        var last: RectF? = null
        for (m in 0 until 12) {
            calendar.set(Calendar.MONTH, m)
            calendar.set(Calendar.DAY_OF_MONTH, 15)
            val day = calendar.get(Calendar.DAY_OF_YEAR)
            // Linear map of day 1..366 onto xLeft..xRight; for example, the 15th of January is day
            // 15, at 14/365 of the width.
            val x = xLeft + (day - minXValue) * (xRight - xLeft) / (maxXValue - minXValue)
            val item = LineXItem("${m + 1}月")
            val w = ChartUtils.measureTextWidth(textPaint, item.showStr)
            item.textRectF.set(x - w / 2f, 0f, x + w / 2f, 100f)
            // A label overlapping the last drawn one is left out.
            item.willDraw = last == null || !RectF.intersects(last, item.textRectF)
            // Only kept labels become the reference, so each label is tested against the last one
            // shown, not against a dropped neighbour.
            if (item.willDraw) last = item.textRectF
            xItemList.add(item to x)
        }
        xAxisHeight = (strokeWidth + verticalLineHeight + ChartUtils.measureTextHeight(textPaint, "12月")).roundToInt()
    }

    fun draw(canvas: Canvas, xRectF: RectF, yRectF: RectF, allRect: RectF) {
        yBottom = yRectF.bottom
        yTop = yRectF.top
        // yBottom and yTop are stored before this return, so they follow the y area even when
        // there is no data.
        if (xItemList.isEmpty()) return
        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)
        val textHeight = ChartUtils.measureTextHeight(textPaint, "哒")
        val path = Path()
        path.moveTo(xRectF.left + margin, xRectF.top)
        path.lineTo(xRectF.right - margin, xRectF.top)
        // Every month gets a tick, even when its label was dropped.
        xItemList.forEach { (item, x) ->
            path.moveTo(x, xRectF.top)
            path.lineTo(x, xRectF.top + verticalLineHeight)
            if (item.willDraw) {
                canvas.drawText(item.showStr, item.textRectF.left, xRectF.top + verticalLineHeight + textHeight / 2f + fontBottom, textPaint)
            }
        }
        canvas.drawPath(path, linePaint)

        val minY = minYValue.toInt()
        val maxY = maxYValue.toInt()
        val yTotal = maxY - minY
        if (yTotal <= 0) return
        // Labels run from minY in steps of about a fifth of the range and stop before maxY.
        // Example: 8..52 gives yTotal 44, step 9 and labels 8, 17, 26, 35 and 44.
        val step = if (yTotal > 5) (yTotal / 5f).roundToInt() else 1
        (minY until maxY step step).forEachIndexed { i, value ->
            val text = value.toString()
            val y = yRectF.bottom - yRectF.height() * (value - minY) / yTotal
            var textY = y + fontBottom
            // The first label is lifted by one text height to stay above the x axis, and it gets
            // no grid line.
            if (i == 0) {
                textY -= textHeight
            } else {
                canvas.drawLine(yRectF.right + 2, y, allRect.right - margin, y, lineYPaint)
            }
            val w = ChartUtils.measureTextWidth(textPaint, text)
            canvas.drawText(text, yRectF.centerX() - w / 2f, textY, textPaint)
        }
    }

    /**
     * Re-reads the theme colours, so a dark-mode change shows on the next draw.
     */
    fun reload() {
        linePaint.color = getChartXYValueTextColor(context)
        lineYPaint.color = ChartUtils.colorWithAlpha(getChartXYValueTextColor(context), 0.5f)
        textPaint.color = getChartXYValueTextColor(context)
    }
}
