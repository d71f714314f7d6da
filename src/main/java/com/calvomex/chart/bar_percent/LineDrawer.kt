/*
 * Draws horizontal reference lines over the bar chart. draw renders each BarAvgLine as a solid
 * colored line with its name, placed by the Y range that XYDrawer computes. drawAverage renders
 * one dashed average line with its formatted value, using a pixels-per-unit scale from the caller.
 * XYDrawer.prepareView must have set minYValue, maxYValue and yAxisWidth before draw runs. Both
 * methods share textAvgPaint, so the color, bold and shadow that draw sets stay on it for later
 * drawAverage calls.
 */
package com.calvomex.chart.bar_percent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getAVG_STROKE_WIDTH_DP
import com.calvomex.chart.utils.getChartAvgColor
import com.calvomex.chart.utils.getChartCenterTextColor
import com.calvomex.chart.utils.getPATH_EFFECT_ARRAY
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL

/**
 * 平均值线
 */
class LineDrawer(val context: Context, private val list: List<BarAvgLine>) {
    /**
     * Dashed stroke for the average line; drawAverage rereads its color from the context on each
     * call.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 平均值线 **/
    private val lineAvgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint()

    /** 平均值线、自定义线字符 **/
    private val textAvgPaint = TextPaint()

    private val padding = dp2px(context, 5.0f)

    init {
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = getAVG_STROKE_WIDTH_DP(context)
        linePaint.pathEffect = DashPathEffect(getPATH_EFFECT_ARRAY(context), 0f)

        lineAvgPaint.style = Paint.Style.STROKE
        lineAvgPaint.strokeWidth = getAVG_STROKE_WIDTH_DP(context) * 1.5f

        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getChartCenterTextColor(context)
        textPaint.isAntiAlias = true

        textAvgPaint.textSize = getTEXT_SIZE_SMALL(context)
        textAvgPaint.color = getChartAvgColor(context)
        textAvgPaint.isAntiAlias = true
    }

    fun draw(canvas: Canvas, xyDrawer: XYDrawer, rectF: RectF, touchPointF: PointF) {
        // 绘制自定义线
        list.forEach {
            // Maps the value linearly so minYValue sits at rectF.bottom and maxYValue at
            // rectF.top; e.g. a range of 0.2 to 0.6, a height of 400 and a value of 0.5 give 300
            // px above the bottom.
            val y = rectF.bottom - (it.value - xyDrawer.minYValue) *
                    rectF.height() / (xyDrawer.maxYValue - xyDrawer.minYValue)
            lineAvgPaint.color = it.color
            // Starts half the Y-axis label width in from the left and stops padding short of the
            // right edge.
            canvas.drawLine(
                rectF.left + xyDrawer.yAxisWidth / 2,
                y, rectF.right - padding, y, lineAvgPaint
            )
            val width = ChartUtils.measureTextWidth(textAvgPaint, it.name)
            val height = ChartUtils.measureTextHeight(textAvgPaint, it.name)

            textAvgPaint.color = it.color
            textAvgPaint.isFakeBoldText = true
            textAvgPaint.setShadowLayer(15f, 0f, 0f, Color.WHITE)

            // Right-aligns the name two paddings from the right edge, with its baseline one text
            // height above the line.
            canvas.drawText(
                it.name, rectF.right - padding * 2 - width,
                y - height, textAvgPaint
            )
        }
    }

    /**
     * 绘制平均值线及其数值
     */
    fun drawAverage(
        canvas: Canvas,
        rectF: RectF,
        touchPointF: PointF,
        heightPerValue: Float,
        averageValue: Float,
        minYValue: Float
    ) {
        // A zero or negative average draws nothing. Otherwise lineY sits heightPerValue px per
        // unit above the axis minimum at the bottom, as the bars do; for example, 2 px per unit,
        // a minimum of 10 and an average of 60 give 100 px above rectF.bottom.
        if (averageValue <= 0) return
        // 绘制平均值string
        val lineY =
            (rectF.bottom - heightPerValue * (averageValue - minYValue))
        
        // Read on every call, so a theme change applies without reload.
        linePaint.color = getChartAvgColor(context)
        canvas.drawLine(rectF.left, lineY, rectF.right, lineY, linePaint)

        val averageStr = ChartUtils.float2string(averageValue)
        val width = ChartUtils.measureTextWidth(textAvgPaint, averageStr)
        val height = ChartUtils.measureTextHeight(textAvgPaint, averageStr)
        val basy = ChartUtils.calculatorFontBottom(textAvgPaint)

        canvas.drawText(
            averageStr, rectF.right - width - dp2px(context, 0.7f),
            lineY + basy - height / 2f - dp2px(context, 2f), textAvgPaint
        )
    }

    /**
     * Refreshes only textPaint; textAvgPaint takes its color from each line in draw.
     */
    fun reload() {
        textPaint.color = getChartCenterTextColor(context)
    }
}
