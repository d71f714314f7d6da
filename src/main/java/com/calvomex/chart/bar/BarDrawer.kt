package com.calvomex.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartFloatDraw
import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getChartXYValueTextColor
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL
import com.calvomex.chart.utils.getTipTextColor

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws the stacked bars of a [BarChart]: one bar per [BarDataByTime] in the slot the [XDrawer]
 * gave it, its shown [BarChipItem]s stacked bottom up in their type's colour, and the bar's sum
 * above it. The tallest sum fills the height under a top padding.
 */
class BarDrawer(val context: Context, private val list: List<BarDataByTime>, private val xDrawer: XDrawer) {
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val focusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sumTextPaint = TextPaint()
    private val tipTextPaint = TextPaint()
    private val topPadding = dp2px(context, 10f)
    private val textPadding = dp2px(context, 2f)
    private val margin = dp2px(context, 17f)

    private var textBuild: ((time: Long, item: BarChipItem, sum: Float) -> String)? = null
    private var focusItem: BarDataByTime? = null
    private var heightPerValue = 0f
    private var sumValue = 0f
    private var sumSize = 0

    init {
        rectPaint.style = Paint.Style.FILL
        focusPaint.style = Paint.Style.FILL
        focusPaint.color = ChartUtils.colorWithAlpha(Color.GRAY, 0.15f)
        sumTextPaint.textSize = getTEXT_SIZE_SMALL(context)
        sumTextPaint.color = getChartXYValueTextColor(context)
        sumTextPaint.isAntiAlias = true
        tipTextPaint.textSize = getTEXT_SIZE_SMALL(context)
        tipTextPaint.color = getTipTextColor(context)
        tipTextPaint.isAntiAlias = true
    }

    /** px per value unit of the last draw. */
    fun getHeightPerValue(): Float = heightPerValue

    /** Sum of the shown values of all bars of the last draw. */
    fun getSumValue(): Float = sumValue

    /** Number of bars with a shown value above 0 in the last draw. */
    fun getSumSize(): Int = sumSize

    fun draw(canvas: Canvas, rectF: RectF, touchPointF: PointF) {
        focusItem = null
        val items = list.toList()
        var maxSum = 0f
        var total = 0f
        var count = 0
        items.forEach {
            val s = it.sumValue
            maxSum = max(maxSum, s)
            total += s
            if (s > 0f) count++
        }
        sumValue = total
        sumSize = count
        val textHeight = ChartUtils.measureTextHeight(sumTextPaint, "0")
        val usable = rectF.height() - topPadding - textHeight - textPadding
        heightPerValue = if (maxSum > 0f && usable > 0f) usable / maxSum else 0f

        val itemWidth = xDrawer.getItemWidth()
        // Bars take 60% of their slot, at most 24dp.
        val barWidth = min(itemWidth * 0.6f, dp2px(context, 24f))
        var lastText: RectF? = null
        items.forEach { data ->
            val centre = rectF.left + data.left + itemWidth / 2f
            val left = centre - barWidth / 2f
            val right = centre + barWidth / 2f
            var bottom = rectF.bottom
            data.list.toList().forEach { chip ->
                if (!chip.type.isShow || chip.value <= 0f) {
                    chip.rectF.setEmpty()
                    return@forEach
                }
                val top = bottom - chip.value * heightPerValue
                chip.rectF.set(left, top, right, bottom)
                rectPaint.color = chip.type.color
                canvas.drawRect(chip.rectF, rectPaint)
                bottom = top
            }
            data.childBottom = bottom
            val sum = data.sumValue
            data.sumText = if (sum > 0f) sum.roundToInt().toString() else ""
            val w = ChartUtils.measureTextWidth(sumTextPaint, data.sumText)
            data.sumTextRectF.set(centre - w / 2f, bottom - textPadding - textHeight, centre + w / 2f, bottom - textPadding)
            // A sum label overlapping the previous drawn one is left out.
            val last = lastText
            data.willDrawSumText = data.sumText.isNotEmpty() && (last == null || !RectF.intersects(last, data.sumTextRectF))
            if (data.willDrawSumText) {
                canvas.drawText(data.sumText, data.sumTextRectF.left, data.sumTextRectF.bottom, sumTextPaint)
                lastText = RectF(data.sumTextRectF)
            }
            val slotLeft = rectF.left + data.left
            if (touchPointF.x >= slotLeft && touchPointF.x < slotLeft + itemWidth &&
                rectF.contains(touchPointF.x, touchPointF.y)
            ) {
                focusItem = data
            }
        }
    }

    /** Highlights the touched bar's slot and shows its tip; drawn after the lines. */
    fun drawFocus(canvas: Canvas, rectF: RectF, touchPointF: PointF) {
        val data = focusItem ?: return
        val itemWidth = xDrawer.getItemWidth()
        val left = rectF.left + data.left
        canvas.drawRect(left, rectF.top, left + itemWidth, rectF.bottom, focusPaint)
        val shown = data.list.filter { it.type.isShow && it.value > 0f }
        // The chip under the finger, else the top one.
        val chip = shown.firstOrNull { it.rectF.contains(touchPointF.x, touchPointF.y) } ?: shown.lastOrNull() ?: return
        val text = textBuild?.invoke(data.time, chip, data.sumValue) ?: return
        val target = PointF(left + itemWidth / 2f, max(data.childBottom, rectF.top + margin))
        ChartFloatDraw.drawTextWithBorder(context, canvas, text, tipTextPaint, rectF, target, chip.type.color)
    }

    fun reload() {
        sumTextPaint.color = getChartXYValueTextColor(context)
        tipTextPaint.color = getTipTextColor(context)
    }

    fun setFocusInfo(call: ((time: Long, item: BarChipItem, sum: Float) -> String)?) {
        textBuild = call
    }
}
