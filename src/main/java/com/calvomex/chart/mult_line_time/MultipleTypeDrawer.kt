/*
 * Lays out and draws the clickable legend of the time chart, and maps touches back to its lines.
 * prepareView(width) must run first: it writes each LineData's typeRectF, which draw and
 * isItemClick read, and it returns the total row height. Each marker is handed to the line's
 * pointDrawer with its centre, its size and a colour chosen by isShow; reload refreshes only the
 * text colour, because marker colours are picked on every draw.
 */
package com.calvomex.chart.mult_line_time

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getChartUnCheckedTypeColor
import com.calvomex.chart.utils.getChartXYValueTextColor
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL

/**
 * The filter row under a [MultipleLineChart]: the point marker and the name of each line, in centred rows.
 * typeRectF is relative to the row area, whose top is added when drawing and hit-testing.
 */
class MultipleTypeDrawer(val context: Context, private val list: List<LineData>) {
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    private val dotWidth = dp2px(context, 8f)
    private val dotTextDividerWidth = dp2px(context, 8f)
    private val xMargin = dp2px(context, 8f)
    private val yMargin = dp2px(context, 8f)

    init {
        dotPaint.style = Paint.Style.FILL
        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getChartXYValueTextColor(context)
        textPaint.isAntiAlias = true
    }

    fun prepareView(width: Float): Float {
        var left = 0f
        var top = 0f
        var rowHeight = 0f
        val row = ArrayList<RectF>()
        fun centreRow() {
            val d = (width - left) / 2
            row.forEach { it.offset(d, 0f) }
            row.clear()
        }
        // Iterates a copy of list; each entry is as wide as the dot, the gap, the text and a
        // margin on both sides, and as high as one text line plus two margins.
        list.toList().forEach { item ->
            val w = dotWidth + dotTextDividerWidth + ChartUtils.measureTextWidth(textPaint, item.name) + 2 * xMargin
            val h = ChartUtils.measureTextHeight(textPaint, "哒") + 2 * yMargin
            // Wraps only after the first entry of a row, so an entry wider than width still gets
            // its own row and overflows it. Example: width 300 with entries 120 wide gives rows of
            // two and one, shifted right by 30 and 90.
            if (left > 0f && left + w > width) {
                centreRow()
                top += rowHeight
                left = 0f
            }
            rowHeight = h
            item.typeRectF.set(left, top, left + w, top + h)
            row.add(item.typeRectF)
            left += w
        }
        if (row.isNotEmpty()) {
            centreRow()
            top += rowHeight
        }
        return top
    }

    fun draw(canvas: Canvas, typeRectF: RectF) {
        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)
        list.toList().forEach { item ->
            val rect = item.typeRectF
            val x = rect.left + xMargin + dotWidth / 2
            val y = typeRectF.top + rect.centerY()
            val c = if (item.isShow) item.color else getChartUnCheckedTypeColor(context)
            item.pointDrawer.draw(canvas, dotPaint, x, y, dotWidth, c)
            canvas.drawText(item.name, x + dotTextDividerWidth, y + fontBottom, textPaint)
        }
    }

    fun isItemClick(point: PointF, typeRectF: RectF): LineData? {
        if (!typeRectF.contains(point.x, point.y)) return null
        // The point's x is compared as is and only y is shifted, so the rect x positions share the
        // view's x coordinates; the first match in list order wins.
        return list.firstOrNull { it.typeRectF.contains(point.x, point.y - typeRectF.top) }
    }

    fun reload() {
        textPaint.color = getChartXYValueTextColor(context)
    }
}
