/*
 * Draws each visible series as a smooth cubic curve with dot markers, and marks the point nearest
 * the touch with a halo and an optional text popup. draw reads pixel bounds and value ranges from
 * the shared MultipleXYDrawer, then calls drawLine once per series. drawLine maps items to pixels,
 * strokes the curve, paints the dots and updates touchItem and minDistance, which stay shared
 * across all series within one draw. After all series are drawn, the chosen touchItem gets its
 * focus marker on top of them.
 */
package com.xx.chart.mult_line_month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.SpannableString
import android.text.TextPaint
import com.xx.chart.utils.ChartFloatDraw
import com.xx.chart.utils.ChartUtils
import com.xx.chart.utils.dp2px
import com.xx.chart.utils.getTEXT_SIZE_SMALL
import com.xx.chart.utils.getTipTextColor
import java.util.Calendar

class MultipleLineDrawer(val context: Context, private val list: List<LineData>, private val xDrawerMultiple: MultipleXYDrawer) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint()
    /**
     * Dot diameter in pixels. Both the touch radius and the focus halo radius are twice this.
     */
    private val pointWidth = dp2px(context, 6F)
    private val textPaint = TextPaint()
    private var textBuild: ((LineDataItem) -> SpannableString?)? = null

    init {
        circlePaint.style = Paint.Style.FILL
        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getTipTextColor(context)
        textPaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = dp2px(context, 1F)
    }

    /**
     * Returns without drawing when either value range is zero or negative, which also keeps the
     * mappings in drawLine from dividing by zero. The loop iterates a snapshot copy of the list.
     */
    fun draw(canvas: Canvas, rectF: RectF, touchPointF: PointF) {
        val sX = xDrawerMultiple.xLeft
        val sWidth = xDrawerMultiple.xRight - xDrawerMultiple.xLeft
        val sY = xDrawerMultiple.yBottom
        val sHeight = xDrawerMultiple.yBottom - xDrawerMultiple.yTop
        val minY = xDrawerMultiple.minYValue
        val maxY = xDrawerMultiple.maxYValue
        val sYHeight = maxY - minY
        val minX = xDrawerMultiple.minXValue
        val maxX = xDrawerMultiple.maxXValue
        val sXWidth = maxX - minX
        if (sXWidth <= 0F || sYHeight <= 0F) {
            return
        }
        // 查找最近点
        touchItem = null
        // Reset each frame, so the nearest point is searched across every series. The strict
        // comparison in drawLine keeps the earlier series on ties.
        minDistance = Float.MAX_VALUE
        list.toList().forEach {
            drawLine(canvas, sX, sY, sWidth, sHeight, minX, minY, sXWidth, sYHeight, it, touchPointF, rectF)
        }
        touchItem?.let {
            drawFocusPoint(it, canvas, it.pointF.x, it.pointF.y, it.color, rectF)
        }
    }

    private fun drawLine(canvas: Canvas, sXLeft: Float, sYBottom: Float, sWidth: Float, sHeight: Float,
                         minX: Float, minY: Float, sXWidth: Float, sYHeight: Float,
                         lineData: LineData, touchPoint: PointF, barRect: RectF) {
        // drawPath
        val list = ArrayList<LinePointItem>()
        // The x value is the day of year, read through a default-time-zone Calendar. Items whose
        // day is earlier than the last kept day are skipped, so only a non-decreasing run is
        // plotted: days 5, 7, 3, 9 plot 5, 7 and 9.
        val c = Calendar.getInstance()
        var lastDay : Int? = null
        lineData.list.toList().forEach {
            c.timeInMillis = it.time
            val day = c.get(Calendar.DAY_OF_YEAR)
            if (lastDay != null) { // 单月显示
                if (day < lastDay!!) {
                    return@forEach
                }
            }
            lastDay = day
            // x y 对应XY坐标值
            val pointY = sYBottom - (it.value - minY) * sHeight / sYHeight
            val pointX = sXLeft + ((day - minX) * sWidth) / sXWidth
            val point = PointF(pointX, pointY)
            list.add(LinePointItem(point, lineData.color, it))
        }

        linePaint.color = lineData.color
        // 线条绘制
        if (list.size >= 2) {
            val path = Path()
            var t = list.first()
            val de = PointF(t.pointF.x, t.pointF.y)
            path.moveTo(sXLeft, sYBottom)
            path.moveTo(de.x, de.y)
            list.forEachIndexed { index, it ->
                if (index > 0) {
                    // 画线条 贝塞尔曲线
                    val p1X = de.x + (it.pointF.x - de.x) / 2F
                    // Both control points sit at the horizontal midpoint, the first at the
                    // previous y and the second at the current y, so the curve leaves and enters
                    // each point flat. From (0,100) to (40,60) the controls are (20,100) and
                    // (20,60).
                    val p1 = PointF(p1X, de.y)
                    val p2X = it.pointF.x - (it.pointF.x - de.x) / 2F
                    val p2 = PointF(p2X, it.pointF.y)
                    path.cubicTo(p1.x, p1.y, p2.x, p2.y, it.pointF.x, it.pointF.y)
                    de.set(it.pointF)
                }
            }
            canvas.drawPath(path, linePaint)
        }

        list.forEach { lineItem ->
            val distance = ChartUtils.distance(lineItem.pointF, touchPoint)
            // A point is a candidate only within two dot widths of the touch, and it must be
            // closer than the best match so far in any series.
            if (distance < minDistance && distance <= pointWidth * 2) {
                minDistance = distance
                touchItem = lineItem
            }
            drawPoint(canvas, lineItem.pointF.x, lineItem.pointF.y, lineItem.color)
        }
        // A (0,0) touch, or one outside the plot area, clears the pick. This runs after each
        // series, so it also drops picks made by earlier series.
        if ((touchPoint.x == 0F && touchPoint.y == 0F) || !barRect.contains(touchPoint.x, touchPoint.y)) {
            touchItem = null
        }
    }

    /**
     * A disc in the line color with a white centre of half its radius, which gives a ring.
     */
    private fun drawPoint(canvas: Canvas, x: Float, y: Float, color: Int) {
        circlePaint.color = color
        canvas.drawCircle(x, y, pointWidth / 2, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(x, y, pointWidth / 4, circlePaint)
    }

    private var touchItem : LinePointItem? = null
    private var minDistance = Float.MAX_VALUE

    /**
     * Three stacked circles: a 30%-alpha halo of radius 2×pointWidth, a solid disc of radius
     * pointWidth and a white centre of radius pointWidth/2. The popup is drawn only when a builder
     * is set and returns text, with src and the point passed to ChartFloatDraw.
     */
    private fun drawFocusPoint(lineItem: LinePointItem, canvas: Canvas, x: Float, y: Float, color: Int, src: RectF) {
        // 外圆
        circlePaint.color = ChartUtils.colorWithAlpha(color, 0.3F)
        canvas.drawCircle(x, y, pointWidth * 2, circlePaint)
        // 内圆
        circlePaint.color = color
        canvas.drawCircle(x, y, pointWidth, circlePaint)
        // 内圆 白色
        circlePaint.color = Color.WHITE
        canvas.drawCircle(x, y, pointWidth / 2, circlePaint)

        // 弹窗
        textBuild?.let { tBuild ->
            tBuild.invoke(lineItem.item)?.let {
                ChartFloatDraw.drawTextWithBorder(context, canvas, it, textPaint, src, PointF(x, y), Color.BLACK)
            }
        }
    }

    fun reload() {
        // Re-reading the color here makes a changed tip color show on the next draw.
        textPaint.color = getTipTextColor(context)
    }

    fun setFloatTextBuild(textBuild: ((LineDataItem) -> SpannableString?)?) {
        this.textBuild = textBuild
    }
}
