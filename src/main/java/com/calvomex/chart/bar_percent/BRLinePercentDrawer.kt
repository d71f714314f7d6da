/*
 * Draws horizontal reference lines over the percent bar chart. draw puts one solid line per
 * BarAvgLine at its value's height, with the line's name right-aligned above it. That height is
 * mapped through the y range of a BRXYPercentDrawer whose prepareView has already run. drawAverage
 * puts one dashed line at a given average, with the number at its right end. Outside dark mode
 * each label is first drawn as a white outline stroke, so the colored text drawn on top stays
 * readable over bars.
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

class BRLinePercentDrawer(val context: Context, private val list: List<BarAvgLine>) {

    //样式属性
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Solid paint for the lines in draw, 1.5 times the dashed width, recolored for each line.
     */
    private val lineAvgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()//文本

    private val textAvgPaint = TextPaint()//文本
    /**
     * Stroked in white at 2 dp width and drawn beneath the filled text to give it a halo.
     */
    private val textAvgShadowPaint = TextPaint()//文本-阴影
    private val padding = dp2px(context, 5f)
    private val shadowWidth = dp2px(context, 3f)

    init {
        //样式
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
        textAvgPaint.isFakeBoldText = true

        textAvgShadowPaint.textSize = getTEXT_SIZE_SMALL(context)
        textAvgShadowPaint.color = Color.WHITE
        textAvgShadowPaint.isAntiAlias = true
        textAvgShadowPaint.isFakeBoldText = true
        textAvgShadowPaint.style = Paint.Style.STROKE
        textAvgShadowPaint.strokeWidth = shadowWidth / 1.5f
    }

    fun draw(
        canvas: Canvas,
        xyDrawer: BRXYPercentDrawer,
        rectF: RectF,
        touchPointF: PointF
    ) {
        //绘制textAvg
        list.toList().forEach {
            // Maps the value into the rect: with a y range of 0.2 to 0.6 and a 400 px tall rect, a
            // value of 0.5 lands 300 px above the bottom.
            val y = rectF.bottom - (it.value - xyDrawer.minYValue) * rectF.height() /
                    (xyDrawer.maxYValue - xyDrawer.minYValue)
            lineAvgPaint.color = it.color
            // Starts half the y-axis column in from the left and stops padding short of the right.
            val startX = rectF.left + xyDrawer.yAxisWidth / 2
            val stopX = rectF.right - padding
            canvas.drawLine(startX, y, stopX, y, lineAvgPaint)
            val valueStrWidth = ChartUtils.measureTextWidth(textAvgPaint, it.name)
            val valueStrHeight = ChartUtils.measureTextHeight(textAvgPaint, it.name)
            textAvgPaint.color = it.color
            // textAvgPaint is shared, so color and bold are set again for every line.
            textAvgPaint.isFakeBoldText = true
            if (!ChartUtils.is_dark_mode()) {
                textAvgShadowPaint.textSize = textAvgPaint.textSize
                textAvgShadowPaint.color = Color.WHITE
                canvas.drawText(
                    it.name,
                    rectF.right - 2 * padding - valueStrWidth,
                    y - valueStrHeight,
                    textAvgShadowPaint
                )
            }
            // Right-aligned 2 × padding from the right edge, with the baseline one text height
            // above the line.
            canvas.drawText(
                it.name,
                rectF.right - 2 * padding - valueStrWidth,
                y - valueStrHeight,
                textAvgPaint
            )
        }
    }

    /**
     * 绘制平均线
     */
    fun drawAverage(
        canvas: Canvas,
        rectF: RectF,
        touchPointF: PointF,
        heightPerValue: Float,
        averageValue: Float,
        minYValue: Float
    ) {
        //绘制textAvg
        if (averageValue <= 0) {
            // A zero or negative average draws nothing.
            return
        }
        // Measured from the axis minimum at the bottom, as the bars are.
        val y = rectF.bottom - (heightPerValue * (averageValue - minYValue))
        linePaint.color = getChartAvgColor(context)
        canvas.drawLine(rectF.left, y, rectF.right, y, linePaint)
        textAvgPaint.color = getChartAvgColor(context)
        val valueStr = ChartUtils.float2string(averageValue)
        val valueStrWidth = ChartUtils.measureTextWidth(textAvgPaint, valueStr)
        val valueStrHeight = ChartUtils.measureTextHeight(textAvgPaint, valueStr)
        val valueStrBottom = ChartUtils.calculatorFontBottom(textAvgPaint)
        //数字
        val valueX = rectF.right - valueStrWidth - dp2px(context, 0.7f)
        // The baseline is shifted by fontBottom minus half the text height and then raised 2 dp,
        // which places the number near the line's height at the right edge.
        val valueY = y + valueStrBottom - (valueStrHeight / 2f) - dp2px(context, 2f)
        if (!ChartUtils.is_dark_mode()) {
            textAvgShadowPaint.textSize = textAvgPaint.textSize
            textAvgShadowPaint.color = Color.WHITE
            canvas.drawText(
                valueStr,
                valueX,
                valueY,
                textAvgShadowPaint
            )
        }
        canvas.drawText(
            valueStr,
            valueX,
            valueY,
            textAvgPaint
        )
    }

    /**
     * Only textPaint keeps a stored color; the other paints get their colors inside each draw
     * call.
     */
    fun reload() {
        textPaint.color = getChartCenterTextColor(context)
    }
}
