/*
 * Lays out and draws the x axis of a bar chart for a list of time-stamped bars. prepareView must
 * run before draw: it splits the width between the side margins into equal slots, writes each
 * bar's left, right, label and label bounds, and hides labels that would overlap. It stores the
 * slot width that draw and itemWidth then use. draw strokes the axis line and a tick at each
 * slot's left edge and at the far right end, then prints the labels still flagged willDraw. reload
 * only refreshes the paint colors.
 */
package com.xx.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import com.xx.chart.utils.ChartUtils.calculatorFontBottom
import com.xx.chart.utils.ChartUtils.measureTextHeight
import com.xx.chart.utils.ChartUtils.measureTextWidth
import com.xx.chart.utils.ChartUtils.toTime
import com.xx.chart.utils.dp2px
import com.xx.chart.utils.getChartXYValueTextColor
import com.xx.chart.utils.getTEXT_SIZE_SMALL

class XDrawer(val context: Context, private val list: List<BarDataByTime>) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    private val strokeWidth = dp2px(context, 1f)
    private val verticalLineHeight = dp2px(context, 4f)
    private val margin = dp2px(context, 17f)
    private var itemDistance = 0f

    init {
        linePaint.strokeWidth = strokeWidth
        linePaint.style = Paint.Style.STROKE
        linePaint.color = getChartXYValueTextColor(context)
        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getChartXYValueTextColor(context)
        textPaint.isAntiAlias = true
    }

    /**
     * Stays zero until prepareView has run on a non-empty list.
     */
    val itemWidth get() = itemDistance

    fun draw(canvas: Canvas, rectF: RectF) {
        val calculatorFontBottom = calculatorFontBottom(textPaint)
        val path = Path()
        path.moveTo(rectF.left + margin, rectF.top)
        path.lineTo(rectF.right - margin, rectF.top)

        // Extra tick at the right end closes the last slot, since each bar only ticks its own left
        // edge.
        path.moveTo(rectF.right - margin, rectF.top)
        path.lineTo(rectF.right - margin, rectF.top + verticalLineHeight)

        val measureTextHeight = measureTextHeight(textPaint, "哒")
        list.withIndex().forEach {
            // Slot start from the stored slot width, e.g. margin 17, itemDistance 50, index 2
            // gives left + 117.
            val left = rectF.left + margin + it.index * itemDistance
            val width = measureTextWidth(textPaint, it.value.showStr)
            val top = rectF.top
            val bottom = rectF.top + verticalLineHeight
            path.moveTo(left, top)
            path.lineTo(left, bottom)

            if (it.value.willDraw) {
                // Centers the label in its slot (slot start + half slot - half text width) and
                // drops it below the tick by half a text height plus the font-bottom offset.
                canvas.drawText(
                    it.value.showStr, left + itemDistance / 2 - width / 2f,
                    bottom + measureTextHeight / 2f + calculatorFontBottom, textPaint
                )
            }

        }
        canvas.drawPath(path, linePaint)
    }

    fun prepareView(width: Float, xOnlyShowYear: Boolean): Float {
        // An empty list reports zero height and leaves the stored slot width unchanged.
        if (list.isEmpty()) return 0f

        // Equal slots between the margins, e.g. width 400, margin 17, 3 bars gives (400 - 34) / 3
        // = 122 each.
        val itemWidth = (width - margin * 2) / list.size
        var left = margin

        val measureTextHeight =
            measureTextHeight(textPaint, "哒哒").toInt()
        var lastShowYear: Int? = null
        list.withIndex().forEach {
            val year = toTime(it.value.time, "yyyy").toInt()
            var showStr = if (xOnlyShowYear) {
                toTime(it.value.time, "yyyy年")
            } else {
                toTime(it.value.time, "yy年M月")
            }
            // The first bar of each calendar year is marked mustShow and keeps the longer format;
            // later bars in the same year fall back to the month number with "月".
            if (lastShowYear == null || year != lastShowYear) {
                it.value.mustShow = true
                lastShowYear = year
            } else {
                it.value.mustShow = false
                showStr = toTime(it.value.time, "M")
                showStr = "$showStr" + "月"
            }
            it.value.left = left
            left += itemWidth
            it.value.right = left
            it.value.showStr = showStr
            val x = left - itemWidth / 2
            val itemLeft =
                x - measureTextWidth(textPaint, showStr) / 2f
            val itemRight =
                x + measureTextWidth(textPaint, showStr) / 2f

            // Every label box shares the same vertical span, so the overlap check below
            // effectively compares only horizontal extents.
            it.value.textRectF.set(itemLeft, 0f, itemRight, measureTextHeight.toFloat())
            it.value.willDraw = true
        }
        // Tracks the last label that is still kept; each bar is tested for overlap against it, not
        // simply against its neighbour.
        var beforeItem: BarDataByTime? = null
        list.forEach { item ->
            val before = beforeItem
            //x轴文字和前一个显示的文字重叠
            if (before != null && RectF.intersects(before.textRectF, item.textRectF)) {
                //如果前一个是必须要显示的,后一个就不显示
                if (before.mustShow && item.mustShow) {
                    // When both labels must show, the earlier one wins.
                    item.willDraw = false
                } else if (before.mustShow) {
                    item.willDraw = false
                } else if (item.mustShow) {
                    // A year label beats an earlier month label: the earlier one is hidden and the
                    // year label becomes the new reference.
                    before.willDraw = false
                    beforeItem = item
                } else {
                    // Two overlapping month labels keep the earlier one.
                    item.willDraw = false
                }
            } else {
                beforeItem = item
            }
        }
        this.itemDistance = itemWidth
        // Reported axis height is line stroke plus tick length plus the height of the last bar's
        // label text.
        return strokeWidth + verticalLineHeight + measureTextHeight(
            textPaint,
            list.lastOrNull()?.showStr ?: ""
        )
    }

    fun reload() {
        linePaint.color = getChartXYValueTextColor(context)
        textPaint.color = getChartXYValueTextColor(context)
    }
}
