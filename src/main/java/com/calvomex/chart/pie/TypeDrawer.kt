/*
 * Lays out, draws and hit-tests the legend of the pie chart. prepareView(width) rebuilds
 * typeRects, pairing each PieInfo with a fresh rect, and returns the legend height. draw and
 * isItemClick read only typeRects, so slices added to list show and respond only after the next
 * prepareView. The dot colour follows each entry's isShow flag at draw time, while reload
 * refreshes only the text colour after a theme change.
 */
package com.calvomex.chart.pie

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
 * The legend under a [PieChart]: a dot and the name of each slice, in rows centred across the
 * width. The entry rects are relative to the legend area, whose top is added when drawing and
 * hit-testing.
 */
class TypeDrawer(val context: Context, private val list: List<PieInfo>) {
    private val typeRects = ArrayList<Pair<PieInfo, RectF>>()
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

    /** Lays the entries out in rows no wider than [width]; returns the legend height. */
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
        // Cleared before the loop so that repeated layouts do not stack old entries.
        typeRects.clear()
        list.toList().forEach { item ->
            val w = dotWidth + dotTextDividerWidth + ChartUtils.measureTextWidth(textPaint, item.data.name) + 2 * xMargin
            val h = ChartUtils.measureTextHeight(textPaint, "哒") + 2 * yMargin
            // Wraps only after the first entry of a row, so an entry wider than width still gets a
            // row of its own. Example: width 300 and three entries 120 wide give a row of two
            // moved right by 30 and a row of one moved by 90, for a height of two rows.
            if (left > 0f && left + w > width) {
                centreRow()
                top += rowHeight
                left = 0f
            }
            rowHeight = h
            val rect = RectF(left, top, left + w, top + h)
            typeRects.add(item to rect)
            row.add(rect)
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
        typeRects.forEach { (item, rect) ->
            dotPaint.color = if (item.isShow) item.data.color else getChartUnCheckedTypeColor(context)
            val x = rect.left + xMargin + dotWidth / 2
            val y = typeRectF.top + rect.centerY()
            canvas.drawCircle(x, y, dotWidth / 2, dotPaint)
            canvas.drawText(item.data.name, x + dotTextDividerWidth, y + fontBottom, textPaint)
        }
    }

    /** The entry under [point], or null. */
    fun isItemClick(point: PointF, typeRectF: RectF): PieInfo? {
        if (!typeRectF.contains(point.x, point.y)) return null
        // Only y is moved into the legend's frame; the first matching entry in list order wins.
        return typeRects.firstOrNull { it.second.contains(point.x, point.y - typeRectF.top) }?.first
    }

    fun reload() {
        textPaint.color = getChartXYValueTextColor(context)
    }
}
