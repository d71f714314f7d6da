package com.calvomex.chart.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import androidx.collection.SparseArrayCompat

import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getAVG_STROKE_WIDTH_DP
import com.calvomex.chart.utils.getChartUnCheckedTypeColor
import com.calvomex.chart.utils.getChartXYValueTextColor
import com.calvomex.chart.utils.getPATH_EFFECT_ARRAY
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL

/**
 * Lays out and draws the legend: a dot for each LineData and a dashed segment for each AvgGroup.
 * Each entry's typeRectF is relative to the legend area, so draw and the click tests offset it by
 * that area's top.
 */
class TypeDrawer(val context: Context, private val list: List<LineData>, val avgList: ArrayList<AvgGroup>) {
    private val typeTextWidth = SparseArrayCompat<Float>()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotWidth = context.dp2px(8f)
    private val textPaint = TextPaint()
    private val avgLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val avgLineWidth = context.dp2px(12f)
    private val dotTextDividerWidth = context.dp2px(8f)
    private val xMargin = context.dp2px(8f)
    private val yMargin = context.dp2px(8f)

    init {
        avgLinePaint.style = Paint.Style.STROKE
        avgLinePaint.strokeWidth = getAVG_STROKE_WIDTH_DP(context)
        avgLinePaint.pathEffect = DashPathEffect(getPATH_EFFECT_ARRAY(context), 0f)
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getChartXYValueTextColor(context)
        textPaint.isAntiAlias = true
    }

    /**
     * Flows entries left to right, wraps when the next one would pass width, and returns the total
     * height. Returns 0 when both lists are empty. Average entries continue on the row the line
     * entries left open.
     */
    fun prepareView(width: Float): Float {
        typeTextWidth.clear()

        var left = 0f
        var top = 0f

        val rectList = mutableListOf<RectF>()
        // Each entry is dot 8dp + gap 8dp + text + 8dp margin on each side, i.e. text width + 32dp
        // wide.
        list.toList().forEachIndexed { index, item ->
            val dWidth = dotWidth + dotTextDividerWidth + ChartUtils.measureTextWidth(textPaint, item.name) + 2 * xMargin
            val dHeight = ChartUtils.measureTextHeight(textPaint, item.name) + 2 * yMargin

            if (left + dWidth > width) {
                // 矫正x方向
                val d = (width - left) / 2
                // Centres the finished row by shifting it half the unused width. With width 300
                // and left 240, the row moves 30 right.
                rectList.forEach { rect ->
                    rect.left += d
                    rect.right += d
                }
                rectList.clear()
                // Rows are stacked using the height of the entry that starts the new row.
                top += dHeight
                item.typeRectF.set(0f, top, dWidth, top + dHeight)
                rectList.add(item.typeRectF)
                left = dWidth

            } else {
                item.typeRectF.set(left, top, left + dWidth, top + dHeight)
                rectList.add(item.typeRectF)
                left += dWidth
            }

            // 矫正x方向
            if (index == list.size - 1 && avgList.isEmpty()) {
                // The last row is centred here only when no average entries follow; otherwise the
                // average loop centres it.
                val d = (width - left) / 2
                rectList.forEach { rect ->
                    rect.left += d
                    rect.right += d
                }
                // Adds the last row's height so the returned value covers it.
                top += dHeight
            }
        }

        avgList.toList().forEachIndexed { index, item ->
            val dWidth = avgLineWidth + dotTextDividerWidth + ChartUtils.measureTextWidth(textPaint, item.name) + 2 * xMargin
            val dHeight = ChartUtils.measureTextHeight(textPaint, item.name) + 2 * yMargin

            if (left + dWidth > width) {
                // 矫正x方向
                val d = (width - left) / 2
                rectList.forEach { rect ->
                    rect.left += d
                    rect.right += d
                }
                rectList.clear()
                top += dHeight
                item.typeRectF.set(0f, top, dWidth, top + dHeight)
                rectList.add(item.typeRectF)
                left = dWidth

            } else {
                item.typeRectF.set(left, top, left + dWidth, top + dHeight)
                rectList.add(item.typeRectF)
                left += dWidth
            }

            // 矫正x方向
            if (index == avgList.size - 1) {
                val d = (width - left) / 2
                rectList.forEach { rect ->
                    rect.left += d
                    rect.right += d
                }
                top += dHeight
            }
        }

        return top
    }
    fun draw(canvas: Canvas, typeRectF: RectF) {
        val fontBottom = ChartUtils.calculatorFontBottom(textPaint)

        list.toList().forEachIndexed { _, item ->
            val rect = item.typeRectF

            dotPaint.color = if (item.isShow) item.color else getChartUnCheckedTypeColor(context)
            // x is the dot centre; the text starts dotTextDividerWidth from it, 4dp past the dot's
            // edge.
            val x = rect.left + xMargin + dotWidth / 2
            canvas.drawCircle(x, typeRectF.top + rect.centerY(), dotWidth / 2, dotPaint)
            canvas.drawText(item.name, x + dotTextDividerWidth, typeRectF.top + rect.centerY() + fontBottom, textPaint)
        }

        avgList.toList().forEachIndexed { _, item ->
            val rect = item.typeRectF

            avgLinePaint.color = if (item.isShow) item.color else getChartUnCheckedTypeColor(context)
            val x = rect.left + xMargin + avgLineWidth / 2
            val y = typeRectF.top + rect.centerY()
            canvas.drawLine(x - avgLineWidth / 2, y, x + avgLineWidth / 2, y, avgLinePaint)
            canvas.drawText(item.name, x + dotTextDividerWidth, typeRectF.top + rect.centerY() + fontBottom, textPaint)
        }
    }

    fun isItemClick(point: PointF, typeRectF: RectF): LineData? {
        val index =  list.indexOfFirst {
            // Only y is shifted into legend coordinates; x is used as given. The first matching
            // entry wins.
            it.typeRectF.contains(point.x, point.y - typeRectF.top)
        }

        return if (index >= 0) {
            list.getOrNull(index)
        } else {
            null
        }
    }

    fun isAvgClick(point: PointF, typeRectF: RectF): AvgGroup? {
        val index =  avgList.indexOfFirst {
            it.typeRectF.contains(point.x, point.y - typeRectF.top)
        }

        return if (index >= 0) {
            avgList.getOrNull(index)
        } else {
            null
        }
    }
    fun reload() {
        // Dot and segment colours are set on every draw, so only the text colour needs refreshing
        // here.
        textPaint.color = getChartXYValueTextColor(context)
    }
}
