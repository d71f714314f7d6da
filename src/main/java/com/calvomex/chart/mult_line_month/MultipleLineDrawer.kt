/*
 * Draws each visible series as a smoothed curve with dots, finds the data point nearest a touch
 * and marks it with a focus point and an optional tip box. draw reads the axis bounds from the
 * shared MultipleXYDrawer and resets the per-frame focus state. It then calls drawLine for each
 * series, which maps items to pixels, draws the path and dots, and updates the nearest hit. The
 * focus marker is drawn last, and the tip box it leaves in tipRect lets the chart recognize later
 * touches on the tip.
 */
package com.calvomex.chart.mult_line_month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartFloatDraw
import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getTEXT_SIZE_SMALL
import com.calvomex.chart.utils.getTipTextColor

import java.util.Calendar

/**
 * 说明：绘制主体line
 */
class MultipleLineDrawer(
    val context: Context,
    private val list: List<LineData>,
    private val xDrawerMultiple: MultipleXYDrawer
) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint()
    private val textPaint = TextPaint()
    /**
     * Base radius unit: plain dots use at most half of it, the focus halo twice it, and a touch
     * must fall within twice it to hit a point.
     */
    private val pointWidth = dp2px(context, 6f)

    private var touchItem: LinePointItem? = null
    /**
     * Shared across all series in one frame, so the nearest point over every line wins.
     */
    private var minDistance = Float.MAX_VALUE
    private var tipRect: RectF? = null

    private var textBuild: ((item: LineDataItem) -> String)? = null

    init {
        circlePaint.style = Paint.Style.FILL

        textPaint.textSize = getTEXT_SIZE_SMALL(context)
        textPaint.color = getTipTextColor(context)
        textPaint.isAntiAlias = true

        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = dp2px(context, 0.7f)
    }

    /**
     * Draws a faded halo, a solid disc and a white centre, and draws a tip box only when a text
     * builder is set.
     */
    private fun drawFocusPoint(
        point: LinePointItem,
        canvas: Canvas,
        xCenter: Float,
        yCenter: Float,
        color: Int,
        chartRect: RectF
    ) {
        circlePaint.color = ChartUtils.colorWithAlpha(color, 0.3f)
        canvas.drawCircle(xCenter, yCenter, pointWidth * 2f, circlePaint)
        circlePaint.color = color
        canvas.drawCircle(xCenter, yCenter, pointWidth, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(xCenter, yCenter, pointWidth / 2f, circlePaint)
        textBuild?.invoke(point.item)?.let { info ->
            tipRect = ChartFloatDraw.drawTextWithBorder(
                context, canvas, info, textPaint, chartRect,
                PointF(xCenter, yCenter), Color.BLACK
            )
        }
    }

    private fun drawLine(
        canvas: Canvas,
        left: Float,
        bottom: Float,
        width: Float,
        height: Float,
        xBarValue: Float,
        yBarMin: Float,
        xRange: Float,
        yRange: Float,
        data: LineData,
        touchPointF: PointF,
        chartRect: RectF
    ) {
        val pointItemList = ArrayList<LinePointItem>()
        val cd = Calendar.getInstance()
        var dayOld: Int? = null
        // Iterates over a copy of the items; each time is turned into a day of year in the default
        // time zone.
        data.list.toList().forEach { item ->
            cd.timeInMillis = item.time
            val d = cd.get(Calendar.DAY_OF_YEAR)
            // A point is kept only if its day is not before the last kept day: days 364, 365, 2
            // keep the first two, and equal days are all kept.
            if (dayOld == null || d >= dayOld!!) {
                dayOld = d
                // E.g. xBarValue 1, xRange 30, width 300, left 50 and day 16 give x = 200; yBarMin
                // 0, yRange 100, height 200, bottom 400 and value 25 give y = 350.
                val pointF = PointF(
                    left + ((d - xBarValue) * width / xRange),
                    bottom - ((item.value - yBarMin) * height / yRange)
                )
                pointItemList.add(LinePointItem(pointF, data.color, item))
            }
        }
        linePaint.color = data.color
        if (pointItemList.size >= 2) {
            val path = Path()
            var old = pointItemList.first().pointF
            // Copied so that old.set below moves this cursor and not the first item's stored
            // point.
            old = PointF(old.x, old.y)
            path.moveTo(left, bottom)
            path.moveTo(old.x, old.y)
            pointItemList.forEachIndexed { index, pointItem ->
                if (index > 0) {
                    // Both control points sit at the horizontal midpoint, one at the previous
                    // height and one at the next, which gives flat tangents at each point; e.g.
                    // (0,100) to (40,60) uses (20,100) and (20,60).
                    val middle = PointF(old.x + (pointItem.pointF.x - old.x) / 2, old.y)
                    val middleNext =
                        PointF(pointItem.pointF.x - (pointItem.pointF.x - old.x) / 2, pointItem.pointF.y)
                    path.cubicTo(
                        middle.x,
                        middle.y,
                        middleNext.x,
                        middleNext.y,
                        pointItem.pointF.x,
                        pointItem.pointF.y
                    )
                    old.set(pointItem.pointF)
                }
            }
            canvas.drawPath(path, linePaint)
        }
        // Dot size falls as the point count grows: under 5 points full size, 20 points 0.8, and
        // 100 or more 0, which hides the dots but still allows hit testing.
        var alpha = 0f
        if (pointItemList.size < 5) {
            alpha = 1f
        } else if (pointItemList.size < 100) {
            alpha = (100 - pointItemList.size) / 100f
        }

        pointItemList.forEach {
            val dis = ChartUtils.distance(it.pointF, touchPointF)
            if (dis < minDistance && dis <= pointWidth * 2) {
                touchItem = it
                minDistance = dis
            }
            drawPoint(canvas, it.pointF.x, it.pointF.y, it.color, alpha)
        }

        // A touch at the origin or outside chartRect clears the focus; this check runs after every
        // series.
        if (touchPointF.x == 0f && touchPointF.y == 0f || !chartRect.contains(
                touchPointF.x,
                touchPointF.y
            )
        ) {
            touchItem = null
        }
    }

    private fun drawPoint(
        canvas: Canvas,
        pointX: Float,
        pointY: Float,
        color: Int,
        alpha: Float
    ) {
        if (alpha <= 0f) return
        circlePaint.color = color
        // alpha scales the radius, not the transparency, and the white disc of half that radius
        // turns each dot into a ring.
        canvas.drawCircle(pointX, pointY, pointWidth * alpha / 2f, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(pointX, pointY, pointWidth * alpha / 4f, circlePaint)
    }

    fun draw(canvas: Canvas, chartRect: RectF, touchPointF: PointF) {
        val xBarLeft = xDrawerMultiple.xLeft
        val xBarWidth = xDrawerMultiple.xRight - xDrawerMultiple.xLeft
        val yBarMin = xDrawerMultiple.minYValue
        val yBarRange = xDrawerMultiple.maxYValue - yBarMin
        val xBarValue = xDrawerMultiple.minXValue
        val xRange = xDrawerMultiple.maxXValue - xBarValue
        val yBarBottom = xDrawerMultiple.yBottom
        val yBarHeight = xDrawerMultiple.yBottom - xDrawerMultiple.yTop
        // A zero or inverted range would divide by zero or flip the mapping, so nothing is drawn
        // in that case.
        if (xRange <= 0f || yBarRange <= 0f) return

        touchItem = null
        tipRect = null
        minDistance = Float.MAX_VALUE
        list.toList().forEach {
            drawLine(
                canvas,
                xBarLeft,
                yBarBottom,
                xBarWidth,
                yBarHeight,
                xBarValue,
                yBarMin,
                xRange,
                yBarRange,
                it,
                touchPointF,
                chartRect
            )
        }
        // Drawn after all series so the marker and tip sit on top of them.
        touchItem?.let {
            drawFocusPoint(it, canvas, it.pointF.x, it.pointF.y, it.color, chartRect)
        }
    }

    fun isTipTouched(x: Float, y: Float) = tipRect != null && tipRect!!.contains(x, y)

    fun reload() {
        // Read again so a changed tip color applies from the next draw.
        textPaint.color = getTipTextColor(context)
    }

    /**
     * 说明：点击处显示内容
     */
    fun setFocusInfo(call: ((item: LineDataItem) -> String)?) {
        textBuild = call
    }
}
