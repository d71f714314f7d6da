/*
 * Plots each visible series as a smoothed curve of dots inside the axis bounds read from the x/y
 * drawer, and highlights the single dot nearest the finger. draw() copies the bounds, returns
 * early on an empty range, resets the shared hit state, then calls drawLine for each series.
 * drawLine maps items to pixels, strokes the curve, dots every point and updates minDistance and
 * touchItem. Only after all series are drawn is the winning dot restyled, so it sits on top and
 * the search covers every line.
 */
package com.xx.chart.mult_line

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
import com.xx.chart.utils.TEXT_SIZE_SMALL
import com.xx.chart.utils.dp2px
import com.xx.chart.utils.getTipTextColor

import java.util.Calendar

class MultipleLineDrawer constructor(
    val context: Context,
    private val list: List<LineData>,
    private val xDrawerMultiple: MultipleXYDrawer
) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val linePaint = Paint()

    private val textPaint = TextPaint()
    /**
     * pointWidth is the base size: a plain dot has a 3dp radius, the focus dot 6dp, and the halo
     * and hit radius 12dp.
     */
    private val pointWidth = context.dp2px(6F)
    private var textBuild: ((LineDataItem) -> SpannableString)? = null

    /**
     * This hit state carries across the drawLine calls of one draw pass and is reset at the start
     * of draw.
     */
    private var minDistance = Float.MAX_VALUE
    private var touchItem: LinePointItem? = null

    init {
        circlePaint.style = Paint.Style.FILL
        textPaint.textSize = context.TEXT_SIZE_SMALL.toFloat()
        textPaint.color = context.getTipTextColor()
        textPaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = context.dp2px(1F)
    }

    /**
     * Draws three concentric circles: a translucent halo, a solid dot in the line colour and a
     * white centre. When a builder is set, it then draws the item's text, anchored at the point
     * and bounded by barRect.
     */
    private fun drawFocusPoint(
        item: LinePointItem,
        canvas: Canvas,
        pairX: Float,
        pairY: Float,
        color: Int,
        barRect: RectF
    ) {
        circlePaint.color = ChartUtils.colorWithAlpha(color, 0.3F)
        canvas.drawCircle(pairX, pairY, pointWidth * 2, circlePaint)
        circlePaint.color = color
        canvas.drawCircle(pairX, pairY, pointWidth, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(pairX, pairY, pointWidth / 2, circlePaint)
        textBuild?.invoke(item.item)?.let {
            ChartFloatDraw.drawTextWithBorder(
                context, canvas, it,
                textPaint, barRect, PointF(
                    pairX, pairY
                ), Color.BLACK
            )
        }
    }

    private fun drawLine(
        canvas: Canvas,
        left: Float,
        bottom: Float,
        drawWidth: Float,
        drawHeight: Float,
        minXTime: Float,
        minYValue: Float,
        xDistance: Float,
        yValue: Float,
        data: LineData,
        touchPointF: PointF,
        barRect: RectF,
    ) {
        val pointList1 = arrayListOf<LinePointItem>()
        // The x coordinate uses the day of the year, so items from the same day share an x, and
        // minXTime and xDistance are compared in that unit.
        val calendar = Calendar.getInstance()
        var preTime: Int? = null
        // The loop runs over a copy, so changes to the live item list do not affect it.
        data.list.toList().forEach {
            calendar.timeInMillis = it.time
            val time = calendar[Calendar.DAY_OF_YEAR]
            if (preTime == null) {
                preTime = time
            } else {
                //存在跨年的数据 这里暂时不做处理
                if (time < preTime!!) {
                    // preTime is not updated on a skip, so a later point is dropped whenever its
                    // day is below the highest day already seen. For example, with days 360, 2 and
                    // 3, both 2 and 3 are dropped.
                    return@forEach
                }
                preTime = time
            }
            // Example: with left 0, width 300, minXTime 10 and xDistance 20, day 15 maps to x =
            // 75. With bottom 400, height 200, minY 0 and range 100, value 25 maps to y = 350.
            val pairX = left + drawWidth * (time - minXTime) / xDistance
            val pairY = bottom - drawHeight * (it.value - minYValue) / yValue
            pointList1.add(
                LinePointItem(
                    PointF(pairX, pairY), data.color, it
                )
            )
        }
        linePaint.color = data.color
        //绘制曲线
        val pathPointList1 = Path()
        // With a single point no curve is drawn, but the point is still dotted below.
        if (pointList1.size >= 2) {
            val oldPoint = PointF(
                pointList1.first().pointF.x, pointList1.first().pointF.y
            )
            pathPointList1.moveTo(left, bottom)
            pathPointList1.moveTo(oldPoint.x, oldPoint.y)
            pointList1.forEachIndexed { index, item ->
                if (index > 0) {
                    val startPoint = oldPoint
                    val endPoint = item.pointF
                    // Both control points sit at the horizontal midpoint, one at the start's y and
                    // one at the end's y, which flattens the curve at each dot. From (0,100) to
                    // (40,60) the control points are (20,100) and (20,60).
                    val leftPoint = PointF(startPoint.x + (endPoint.x - startPoint.x) / 2F, oldPoint.y)
                    val rightPoint =
                        PointF(item.pointF.x - (item.pointF.x - oldPoint.x) / 2F, item.pointF.y)
                    pathPointList1.cubicTo(
                        leftPoint.x,
                        leftPoint.y,
                        rightPoint.x,
                        rightPoint.y,
                        item.pointF.x,
                        item.pointF.y
                    )
                    oldPoint.set(item.pointF)
                }
            }
            canvas.drawPath(pathPointList1, linePaint)
        }
        pointList1.forEach {
            val distance = ChartUtils.distance(it.pointF, touchPointF)
            // A point counts as hit only within 2×pointWidth. The strict < keeps the earlier
            // point, and so the earlier series, on a tie.
            if (distance < minDistance && distance <= 2 * pointWidth) {
                minDistance = distance
                touchItem = it
            }
            drawPoint(canvas, it.pointF.x, it.pointF.y, it.color)
        }
        // A touch at (0,0) or outside barRect counts as no touch. The check repeats after each
        // series, but the touch point is the same throughout.
        if ((touchPointF.x != 0F || touchPointF.y != 0F) && barRect.contains(
                touchPointF.x,
                touchPointF.y
            )
        ) {
            //ok
        } else {
            touchItem = null
        }
    }

    private fun drawPoint(canvas: Canvas, pairX: Float, pairY: Float, color: Int) {
        circlePaint.color = color
        canvas.drawCircle(pairX, pairY, pointWidth / 2, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(pairX, pairY, pointWidth / 4, circlePaint)
    }

    fun draw(
        canvas: Canvas,
        barRect: RectF,
        touchPointF: PointF
    ) {
        val drawLeft = xDrawerMultiple.xLeft
        val drawWidth = xDrawerMultiple.xRight - xDrawerMultiple.xLeft
        val minYValue = xDrawerMultiple.minYValue
        val yValue = xDrawerMultiple.maxYValue - minYValue
        val minXTime = xDrawerMultiple.minXValue
        val xDistance = xDrawerMultiple.maxXValue - minXTime
        val drawBottom = xDrawerMultiple.yBottom
        val drawHeight = xDrawerMultiple.yBottom - xDrawerMultiple.yTop

        // This guard also prevents division by zero in drawLine. When it returns, nothing is
        // drawn.
        if (xDistance <= 0f || yValue <= 0f) {
            return
        }
        touchItem = null
        minDistance = Float.MAX_VALUE
        list.toList().forEach {
            drawLine(
                canvas, drawLeft, drawBottom, drawWidth, drawHeight,
                minXTime, minYValue, xDistance, yValue, it, touchPointF,
                barRect
            )
        }
        // Drawn last so the focus marker covers the other lines.
        touchItem?.let {
            drawFocusPoint(it, canvas, it.pointF.x, it.pointF.y, it.color, barRect)
        }
    }

    fun reload() {
        // The tip colour is read once in init, so it must be re-read here to change.
        textPaint.color = context.getTipTextColor()
    }

    fun setFloatTextBuild(textBuild: ((LineDataItem) -> SpannableString)?) {
        this.textBuild = textBuild
    }

}
