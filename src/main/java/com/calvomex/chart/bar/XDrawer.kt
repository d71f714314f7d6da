/*
 * Lays out and draws the time axis under the bar chart. prepareView must run before draw: it
 * splits the width inside two side margins into equal slots, writes each item's bounds, label,
 * label rectangle and visibility flags, and stores the slot width that draw reads. The first item
 * of each year is labelled with the year and the others with a month. Overlapping labels are
 * hidden, and year labels are kept first.
 */
package com.calvomex.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getChartXYValueTextColor
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL

class XDrawer(val context: Context, private val list: List<BarDataByTime>) {

    //样式
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()

    //尺寸
    private var itemDistance = 0f
    private val strokeWidth = dp2px(context, 0.7f)
    private val verticalLineHeight = dp2px(context, 4f)
    private val margin = dp2px(context, 17f)

    init {
        //样式
        linePaint.strokeWidth = strokeWidth
        linePaint.style = Paint.Style.STROKE
        linePaint.color = getChartXYValueTextColor(context)

        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getChartXYValueTextColor(context)
        textPaint.isAntiAlias = true
    }

    fun draw(
        canvas: Canvas,
        rectF: RectF
    ) {
        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)
        val linePath = Path()
        //绘制x坐标轴
        linePath.moveTo(rectF.left + margin, rectF.top)
        linePath.lineTo(rectF.right - margin, rectF.top)
        // The loop below only ticks each slot's left edge, so the right end gets its own tick
        // here.
        linePath.moveTo(rectF.right - margin, rectF.top)
        linePath.lineTo(rectF.right - margin, rectF.top + verticalLineHeight)
        val timeHeight = ChartUtils.measureTextHeight(textPaint, "哒")
        list.toList().forEachIndexed { i, it ->
            val timeWidth = ChartUtils.measureTextWidth(textPaint, it.showStr)
            // Tick at the slot's left edge: with a 20 px margin and 50 px slots, item 2 ticks at
            // left + 120.
            val x = rectF.left + margin + i * itemDistance
            val y = rectF.top + verticalLineHeight
            linePath.moveTo(x, rectF.top)//设置X坐标
            linePath.lineTo(x, y)
            if (it.willDraw) {//不被包含则画
                canvas.drawText(
                    it.showStr,
                    x + itemDistance / 2 - timeWidth / 2f, (timeHeight / 2f) + y + fontBottom, textPaint
                )
            }
        }
        canvas.drawPath(linePath, linePaint)
    }

    fun getItemWidth(): Float {
        return itemDistance
    }

    /**
     * Returns the height the axis needs (stroke, tick and label height), or 0 for an empty list,
     * in which case no item or slot width changes.
     */
    fun prepareView(width: Float, xOnlyShowYear: Boolean): Float {
        if (list.isEmpty()) return 0f
        //对子项预分配rect
        val realW = width - 2 * margin
        // Example: width 300 with 20 px margins leaves 260, and 4 items get 65 each.
        val itemW = realW / list.size

        var start = margin//开始移动
        val timeHeight = ChartUtils.measureTextHeight(textPaint, "哒哒")

        //先设置
        var lastTime: Int? = null
        list.toList().forEachIndexed { index, it ->
            val year = ChartUtils.toTime(it.time, "yyyy").toInt()
            var timeStr = if (xOnlyShowYear) {
                ChartUtils.toTime(it.time, "yyyy年")
            } else {
                ChartUtils.toTime(it.time, "yy年M月")
            }
            // The first item and each change of year keep the full label and mustShow; later
            // months in the same year show just the month.
            if (lastTime == null || year != lastTime) {
                lastTime = year
                it.mustShow = true
            } else {
                it.mustShow = false
                timeStr = ChartUtils.toTime(it.time, "M") + "月"
            }

            it.left = start
            start += itemW
            it.right = start
            it.showStr = timeStr
            // The rectangle is centered on the slot middle and only feeds the overlap test below.
            it.textRectF
                .set(start - itemW / 2 - ChartUtils.measureTextWidth(textPaint, timeStr) / 2f, 0f,
                    start - itemW / 2 + ChartUtils.measureTextWidth(textPaint, timeStr) / 2f, timeHeight.toFloat()
                )
            it.willDraw = true
        }

        //比较项相交，忽略掉相交项，且优先年展示
        var last: BarDataByTime? = null
        // last is the label currently kept. On overlap the new label is hidden, unless it is a
        // year label and last is not; in that case last is hidden and the new one becomes last.
        list.toList().forEachIndexed { _, it ->
            if (last != null && RectF.intersects(it.textRectF, last!!.textRectF)) {
                //相交则忽略之
                if (it.mustShow && last!!.mustShow) {
                    it.willDraw = false
                } else if (!it.mustShow) {
                    if (last!!.mustShow) {
                        it.willDraw = false
                    } else {
                        it.willDraw = false
                    }
                } else {
                    last!!.willDraw = false
                    last = it
                }
            } else {
                last = it
            }
        }

        itemDistance = itemW
        val lastOne = list.lastOrNull()
        return strokeWidth + verticalLineHeight + ChartUtils.measureTextHeight(
            textPaint,
            lastOne?.showStr ?: ""
        )
    }

    fun reload() {
        linePaint.color = getChartXYValueTextColor(context)
        textPaint.color = getChartXYValueTextColor(context)
    }
}
