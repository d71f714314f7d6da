/*
 * Draws reference lines across a bar chart and labels each one at the right edge. draw strokes the
 * given BarAvgLines, and drawAverage strokes the dashed average line. Both need the heightPerValue
 * of the bar layout, and both draw nothing when it is 0 or less. One stroke paint is shared by
 * every line, so its colour and dash are set again before each stroke.
 */
package com.calvomex.chart.bar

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
import com.calvomex.chart.utils.getPATH_EFFECT_ARRAY
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL

/**
 * Horizontal lines over a [BarChart]: the given [BarAvgLine]s with their names, and the average
 * line with its value. A value maps to rect.bottom - value * heightPerValue.
 */
class LineDrawer(val context: Context, private val list: List<BarAvgLine>) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashEffect = DashPathEffect(getPATH_EFFECT_ARRAY(context), 0f)
    private val textPaint = TextPaint()
    /**
     * Same text as textPaint but stroked 2dp wide in white, drawn first as a halo behind the
     * label.
     */
    private val shadowPaint = TextPaint()
    private val padding = dp2px(context, 5f)

    init {
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = getAVG_STROKE_WIDTH_DP(context)
        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        shadowPaint.textSize = getTEXT_SIZE_SMALL(context)
        shadowPaint.color = Color.WHITE
        shadowPaint.isAntiAlias = true
        shadowPaint.isFakeBoldText = true
        shadowPaint.style = Paint.Style.STROKE
        shadowPaint.strokeWidth = dp2px(context, 2f)
    }

    private fun drawLabel(canvas: Canvas, text: String, rectF: RectF, y: Float, color: Int) {
        val w = ChartUtils.measureTextWidth(textPaint, text)
        val h = ChartUtils.measureTextHeight(textPaint, text)
        val x = rectF.right - padding - w
        // The baseline sits half a text height above the line, so the label rests just over it:
        // with y at 200 and a 20px text height, the baseline is at 190.
        val baseLine = y - h / 2f
        textPaint.color = color
        // In light mode a white halo keeps the label readable over the bars.
        if (!ChartUtils.is_dark_mode()) {
            canvas.drawText(text, x, baseLine, shadowPaint)
        }
        canvas.drawText(text, x, baseLine, textPaint)
    }

    fun draw(canvas: Canvas, rectF: RectF, touchPointF: PointF, heightPerValue: Float) {
        if (heightPerValue <= 0f) return
        list.toList().forEach {
            val y = rectF.bottom - it.value * heightPerValue
            // A line whose value would place it above the chart top is skipped rather than drawn
            // clipped.
            if (y < rectF.top) return@forEach
            linePaint.color = it.color
            // The shared paint keeps the last pathEffect, so it is reset for every line, null for
            // solid ones.
            linePaint.pathEffect = if (it.dash) dashEffect else null
            canvas.drawLine(rectF.left + padding, y, rectF.right - padding, y, linePaint)
            drawLabel(canvas, it.name, rectF, y, it.color)
        }
    }

    /** The dashed average line at [averageValue], labelled with the value. */
    fun drawAverage(canvas: Canvas, rectF: RectF, touchPointF: PointF, heightPerValue: Float, averageValue: Float) {
        // Only a positive average is drawn, and unlike draw there is no test against rectF.top.
        if (averageValue <= 0f || heightPerValue <= 0f) return
        val y = rectF.bottom - averageValue * heightPerValue
        val color = getChartAvgColor(context)
        linePaint.color = color
        linePaint.pathEffect = dashEffect
        canvas.drawLine(rectF.left + padding, y, rectF.right - padding, y, linePaint)
        drawLabel(canvas, "平均:" + ChartUtils.float2string(averageValue), rectF, y, color)
    }

    /**
     * Nothing to refresh: every colour this drawer uses is read or set at draw time, and the halo
     * stays white.
     */
    fun reload() {
    }
}
