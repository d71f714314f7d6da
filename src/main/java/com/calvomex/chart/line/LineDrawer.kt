/*
 * Draws line series onto a canvas, converting each item's time and value into pixels using the
 * plot bounds and value ranges read from the XYDrawer. draw() first paints the stepped average
 * lines, then each series as a smoothed curve with a gradient fill, point dots, min and max labels
 * and an optional dashed average line, while finding the point nearest the touch position
 * horizontally. After all series, that point gets a vertical guide, markers on the step lines it
 * crosses and a tooltip whose text comes from the callback given to setFocusInfo. touchItem and
 * tipRect are cleared during each draw and set again by it, so isTipTouched answers for the latest
 * frame. The paints are shared and recoloured on every call.
 */
package com.calvomex.chart.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint

import com.calvomex.chart.utils.ChartFloatDraw
import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.AVG_STROKE_WIDTH_DP
import com.calvomex.chart.utils.PATH_EFFECT_ARRAY
import com.calvomex.chart.utils.TEXT_SIZE_SMALL
import com.calvomex.chart.utils.tipTextColor
import com.calvomex.chart.utils.lineChartTouchLineColor

import kotlin.math.abs

internal class LineDrawer(val context: Context, private val list: List<LineData>, private val avgList: List<AvgGroup>, private val xDrawer: XYDrawer) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint()
    private val fillPaint = Paint()
    private val avgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maxValuePaint = TextPaint()
    private val textPaint = TextPaint()
    private val shadowPaint = TextPaint()

    /**
     * Base dot size: plain dots use half and a quarter of it as radii, and the focus marker uses
     * twice, once and half of it.
     */
    private val pointWidth = context.dp2px(6f)
    private val shadowWidth = context.dp2px(3f)

    init {
        avgPaint.style = Paint.Style.STROKE
        avgPaint.strokeWidth = context.AVG_STROKE_WIDTH_DP
        avgPaint.pathEffect = DashPathEffect(context.PATH_EFFECT_ARRAY, 0f)
        circlePaint.style = Paint.Style.FILL
        maxValuePaint.textSize = context.TEXT_SIZE_SMALL
        maxValuePaint.color = context.tipTextColor
        maxValuePaint.isAntiAlias = true
        textPaint.textSize = context.TEXT_SIZE_SMALL
        textPaint.color = context.tipTextColor
        textPaint.isAntiAlias = true
        shadowPaint.textSize = context.TEXT_SIZE_SMALL
        shadowPaint.color = Color.WHITE
        shadowPaint.isAntiAlias = true
        shadowPaint.isFakeBoldText = true
        shadowPaint.style = Paint.Style.STROKE
        // The white stroked copy of each label is drawn first, so its 2dp outline (3dp / 1.5)
        // forms a halo behind the coloured text.
        shadowPaint.strokeWidth = shadowWidth / 1.5f
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = context.dp2px(0.7f)
        fillPaint.style = Paint.Style.FILL
    }

    /**
     * Draws a horizontal dashed line at the series average, with a label right-aligned at the
     * plot's right edge. Example: bottom 500, height 400, minYValue 0, diffYValue 100, avg 25
     * gives avgY = 500 - 25 * 400 / 100 = 400.
     */
    private fun drawAvg(canvas: Canvas, left: Float, bottom: Float, width: Float, height: Float, minYValue: Float, diffYValue: Float, avg: Double, color: Int) {
        avgPaint.color = color
        val oldStroke = avgPaint.strokeWidth
        // The wider stroke applies only to this line; it is restored afterwards because
        // drawAvgLine uses the same paint at its normal width.
        avgPaint.strokeWidth = context.AVG_STROKE_WIDTH_DP * 1.5f
        val avgY = (bottom - (avg - minYValue) * height / diffYValue).toFloat()
        canvas.drawLine(left, avgY, left + width, avgY, avgPaint)
        avgPaint.strokeWidth = oldStroke
        val text = "平均:" + ChartUtils.float2string(avg.toFloat())
        val textWidth = ChartUtils.measureTextWidth(maxValuePaint, text)
        val textHeight = ChartUtils.measureTextHeight(maxValuePaint, text)
        val elevation = ChartUtils.calculatorFontBottom(maxValuePaint)
        val xStart = left + width - textWidth - context.dp2px(0.7f)
        val yStart = avgY + elevation - textHeight / 2f - context.dp2px(2f)
        //是否是夜间模式
        val is_dark_mode = ChartUtils.is_dark_mode
        // In light mode the white halo is drawn under the text so it stays readable over lines and
        // fill; dark mode skips it.
        if (!is_dark_mode) {
            //如果不是夜间模式，绘制阴影
            shadowPaint.textSize = maxValuePaint.textSize
            shadowPaint.color = Color.WHITE
            canvas.drawText(text, xStart, yStart, shadowPaint)
        }
        canvas.drawText(text, xStart, yStart, maxValuePaint)
    }

    /**
     * Builds a stepped path: each item adds a horizontal run at the previous level to its x, then
     * a vertical run to its own y. Every item's pixel position is stored in item.pointStart, which
     * drawTouchItem reads later in the same draw.
     */
    private fun drawAvgLine(canvas: Canvas, left: Float, bottom: Float, width: Float, height: Float, minXValue: Float, minYValue: Float, diffXValue: Float, diffYValue: Float, avg: AvgGroup, touchPointF: PointF) {
        val tempPointF = PointF()
        val path = Path()
        val preItemStart = PointF()
        for (item in avg.list) {
            val y = bottom - (item.value - minYValue) * height / diffYValue
            val x = left + (item.time - minXValue) * width / diffXValue
            item.pointStart.set(x, y)
            // An x of 0 marks "no previous point yet", so the first item only moves the pen. A
            // previous point at exactly pixel x 0 is treated the same way.
            if (preItemStart.x == 0f) {
                path.moveTo(x, y)
                preItemStart.set(x, y)
                continue
            }
            // Items outside the horizontal plot range add no segment but are remembered, so the
            // next visible step starts from the clamped plot edge below.
            if (x < left || x > left + width) {
                preItemStart.set(x, y)
                continue
            }
            var preXStart = preItemStart.x
            if (preXStart < left) {
                preXStart = left
                preItemStart.x = left
            }
            if (preXStart > left + width) {
                preItemStart.x = left + width
                preXStart = left + width
            }
            if (touchPointF.x > preXStart && touchPointF.x < x) {
                tempPointF.set(touchPointF.x, preItemStart.y)
            }
            path.moveTo(preItemStart.x, preItemStart.y)
            path.lineTo(x, preItemStart.y)
            path.moveTo(x, preItemStart.y)
            path.lineTo(x, y)
            preItemStart.set(x, y)
        }
        // Step lines are drawn at 60% of the group colour's alpha, lighter than the series lines.
        avgPaint.color = ChartUtils.colorWithAlpha(avg.color, 0.6f)
        canvas.drawPath(path, avgPaint)
    }

    /**
     * Bounds of the tooltip drawn in the latest frame, or null when none was drawn; isTipTouched
     * tests against it.
     */
    private var tipRect: RectF? = null
    /**
     * Builds tooltip text from the touched item and the step values under it; returning null draws
     * no tooltip.
     */
    private var textBuild: ((LineDataItem, List<AvgTouchItem>) -> String?)? = null
    /**
     * Draws the touched point as three circles: a 30% alpha halo, a solid dot and a white centre.
     * With pointWidth 6dp the radii are 12, 6 and 3dp.
     */
    private fun drawFocusPoint(
        point: LinePointItem,
        avgTouchItems: List<AvgTouchItem>,
        canvas: Canvas, x: Float, y: Float, color: Int, rectF: RectF
    ) {
        //强调圈圈
        circlePaint.color = ChartUtils.colorWithAlpha(color, 0.3f)
        canvas.drawCircle(x, y, pointWidth * 2, circlePaint)
        circlePaint.color = color
        canvas.drawCircle(x, y, pointWidth, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(x, y, pointWidth / 2f, circlePaint)
        val text = textBuild?.invoke(point.item, avgTouchItems)
        if (text != null) {
            tipRect = ChartFloatDraw.drawTextWithBorder(context, canvas, text, textPaint, rectF, PointF(x, y), Color.BLACK)
        }
    }

    /**
     * Maps every item to pixels, draws the curve and fill, dots, and min/max labels, and updates
     * touchItem with this series' point nearest the touch x.
     */
    private fun drawLine(canvas: Canvas, left: Float, bottom: Float, width: Float, height: Float, minXValue: Float, minYValue: Float, diffXValue: Float, diffYValue: Float, data: LineData, touchPointF: PointF, rectF: RectF) {
        val points = ArrayList<LinePointItem>()
        data.list.forEach {
            val y = bottom - (it.value - minYValue) * height / diffYValue
            val x = left + (it.time - minXValue) * width / diffXValue
            val pointF = PointF(x, y)
            points.add(LinePointItem(pointF, data.color, it))
        }
        linePaint.color = data.color
        // The fill fades from 35% of the series colour at the plot top to transparent at the
        // bottom.
        fillPaint.shader = LinearGradient(left, bottom - height, left, bottom, ChartUtils.colorWithAlpha(data.color, 0.35f), Color.TRANSPARENT, Shader.TileMode.CLAMP)
        // A curve needs at least two points; with fewer, only the dot and labels are drawn.
        if (points.size >= 2) {
            val path = Path()
            val Spath = Path()
            val preItem = points.first()
            val preXStart = preItem.pointF.x
            val preYStart = preItem.pointF.y
            val preItemStart = PointF(preXStart, preYStart)
            path.moveTo(left, bottom)
            // The fill path starts on the baseline under the first point so it can be closed back
            // to the baseline after the last.
            Spath.moveTo(preItem.pointF.x, bottom)
            path.moveTo(preItemStart.x, preItemStart.y)
            Spath.lineTo(preItemStart.x, preItemStart.y)
            points.forEachIndexed { index, pointItem ->
                if (index == 0) {
                    return@forEachIndexed
                }
                // Both control points sit halfway across the segment, one at each end's height, so
                // the curve has horizontal tangents at data points and stays within their y range.
                // Example: (100,300) to (200,200) uses controls (150,300) and (150,200).
                val leftControl = PointF(preItemStart.x + (pointItem.pointF.x - preItemStart.x) / 2, preItemStart.y)
                val rightControl = PointF(pointItem.pointF.x - (pointItem.pointF.x - preItemStart.x) / 2, pointItem.pointF.y)
                path.cubicTo(leftControl.x, leftControl.y, rightControl.x, rightControl.y, pointItem.pointF.x, pointItem.pointF.y)
                Spath.cubicTo(leftControl.x, leftControl.y, rightControl.x, rightControl.y, pointItem.pointF.x, pointItem.pointF.y)
                preItemStart.set(pointItem.pointF)
            }
            canvas.drawPath(path, linePaint)
            Spath.lineTo(points.last().pointF.x, bottom)
            Spath.close()
            canvas.drawPath(Spath, fillPaint)
        }
        // Dot scale: full size below 5 points, then (100 - n) / 100, e.g. 40 points gives 0.6, and
        // no dots from 100 points up.
        val drawCircle = when {
            points.size < 5 -> {
                1f
            }
            points.size < 100 -> {
                (100 - points.size) / 100f
            }
            else -> {
                0f
            }
        }
        var minDiffX = Float.MAX_VALUE
        var maxPoint: LinePointItem? = null
        var minPoint: LinePointItem? = null
        // One pass finds the nearest point by x, the highest and lowest values and draws dots;
        // strict comparisons keep the first point on ties.
        for (point in points) {
            val diffX = abs(point.pointF.x - touchPointF.x)
            if (diffX < minDiffX) {
                // minDiffX starts fresh for each series, so with several series the nearest point
                // of the last series drawn stays in touchItem.
                minDiffX = diffX
                touchItem = point
            }
            if (maxPoint == null || point.item.value > maxPoint.item.value) {
                maxPoint = point
            }
            if (minPoint == null || point.item.value < minPoint.item.value) {
                minPoint = point
            }
            this.drawPoint(canvas, point.pointF.x, point.pointF.y, point.color, drawCircle)
        }
        // A touch at (0,0) counts as no touch, and a touch outside rectF also cancels the focus
        // point.
        if (((touchPointF.x == 0f && touchPointF.y == 0f) || !rectF.contains(touchPointF.x, touchPointF.y))) {
            touchItem = null
        }
        // 点上文本
        minPoint?.let {
            drawTextBelowPoint(canvas, it)
        }
        // When the lowest and highest are the same point, such as a single point or all values
        // equal, only the lower label is drawn.
        if (minPoint != maxPoint && maxPoint != null) {
            drawTextAbovePoint(canvas, maxPoint)
        }
    }

    /**
     * percent scales both radii; at 0 or below nothing is drawn.
     */
    private fun drawPoint(canvas: Canvas, x: Float, y: Float, color: Int, percent: Float = 1f) {
        if (percent <= 0f) {
            return
        }
        //背景
        circlePaint.color = color
        canvas.drawCircle(x, y, pointWidth * percent / 2, circlePaint)
        //前景
        circlePaint.color = Color.WHITE
        canvas.drawCircle(x, y, pointWidth * percent / 4, circlePaint)
    }

    private fun drawTextAbovePoint(canvas: Canvas, linePointItem: LinePointItem) {
        val value = ChartUtils.float2string(linePointItem.item.value)
        val textHeight = ChartUtils.measureTextHeight(maxValuePaint, value)
        val textWidth = ChartUtils.measureTextWidth(maxValuePaint, value)
        val xStart = linePointItem.pointF.x - textWidth / 2f
        val yStart = linePointItem.pointF.y
        // Places the text roughly half its height plus pointWidth above the point, adjusted by the
        // paint's font-bottom value.
        val yStartText = (yStart - textHeight + yStart) / 2 + (ChartUtils.calculatorFontBottom(maxValuePaint) - pointWidth)
        //是否是夜间模式
        val is_dark_mode = ChartUtils.is_dark_mode
        if (!is_dark_mode) {
            //如果不是夜间模式，绘制阴影
            shadowPaint.textSize = maxValuePaint.textSize
            shadowPaint.color = Color.WHITE
            canvas.drawText(value, xStart, yStartText, shadowPaint)
        }
        canvas.drawText(value, xStart, yStartText, maxValuePaint)
    }


    private fun drawTextBelowPoint(canvas: Canvas, linePointItem: LinePointItem) {
        val value = ChartUtils.float2string(linePointItem.item.value)
        val textHeight = ChartUtils.measureTextHeight(maxValuePaint, value)
        val textWidth = ChartUtils.measureTextWidth(maxValuePaint, value)
        val xStart = linePointItem.pointF.x - textWidth / 2f
        val yStart = linePointItem.pointF.y
        // Mirrors the label above: half the text height plus pointWidth below the point.
        val yStartText = (yStart + textHeight + yStart) / 2 + (ChartUtils.calculatorFontBottom(maxValuePaint) + pointWidth)
        //是否是夜间模式
        val is_dark_mode = ChartUtils.is_dark_mode
        if (!is_dark_mode) {
            //如果不是夜间模式，绘制阴影
            shadowPaint.textSize = maxValuePaint.textSize
            shadowPaint.color = Color.WHITE
            canvas.drawText(value, xStart, yStartText, shadowPaint)
        }
        canvas.drawText(value, xStart, yStartText, maxValuePaint)
    }

    private var touchItem: LinePointItem? = null
    fun draw(canvas: Canvas, rectF: RectF, touchPointF: PointF) {
        val left = xDrawer.XLeft
        val width = xDrawer.XRight - xDrawer.XLeft
        val minYValue = xDrawer.minYValue
        val diffYValue = xDrawer.maxYValue - minYValue
        val minXValue = xDrawer.minXValue
        val diffXValue = xDrawer.maxXValue - minXValue
        val bottom = xDrawer.YBottom
        val height = xDrawer.YBottom - xDrawer.YTop
        // An empty or inverted value range would divide by zero or flip the axes, so nothing is
        // drawn.
        if (diffXValue <= 0 || diffYValue <= 0) {
            return
        }
        // Step lines go first so the series curves paint over them.
        avgList.forEach {
            drawAvgLine(canvas, left, bottom, width, height, minXValue, minYValue, diffXValue, diffYValue, it, touchPointF)
        }
        touchItem = null
        tipRect = null
        list.forEach {
            drawLine(canvas, left, bottom, width, height, minXValue, minYValue, diffXValue, diffYValue, it, touchPointF, rectF)
            // Averages of zero or less are never drawn.
            if (it.avgValue > 0) {
                drawAvg(canvas, left, bottom, width, height, minYValue, diffYValue, it.avgValue, it.color)
            }
        }
        // The focus marker and tooltip come last so they sit on top of every series.
        touchItem?.let {
            drawTouchItem(it, canvas, bottom, height, rectF)
        }
    }

    /**
     * Draws a full-height vertical guide at the touched point's x, then finds in each average
     * group the step whose x span contains it.
     */
    private fun drawTouchItem(item: LinePointItem, canvas: Canvas, bottom: Float, height: Float, rectF: RectF) {
        val left = item.pointF.x
        linePaint.color = context.lineChartTouchLineColor
        canvas.drawLine(left, bottom - height, left, bottom, linePaint)
        val avgItems = ArrayList<AvgTouchItem>()
        for (avg in avgList) {
            var touchPoint: PointF? = null
            for ((index, item) in avg.list.withIndex()) {
                val nextItem = avg.list.getOrNull(index + 1) ?: continue
                // The span excludes its start and includes its end; the last item has no next item
                // and is skipped. The marker sits at the step's horizontal level, the earlier
                // item's y, and reports that item's value.
                if (!(left > item.pointStart.x && left <= nextItem.pointStart.x)) {
                    continue
                }
                touchPoint = PointF(left, item.pointStart.y)
                avgItems.add(AvgTouchItem(avg.name, avg.color, item.value))
            }
            touchPoint?.let {
                this@LineDrawer.drawPoint(canvas, it.x, it.y, avg.color)
            }
        }
        drawFocusPoint(item, avgItems, canvas, left, item.pointF.y, item.color, rectF)
    }

    /**
     * Relies on tipRect from the latest draw, so it reports a hit only after a frame that drew a
     * tooltip.
     */
    fun isTipTouched(x: Float, y: Float): Boolean {
        return tipRect?.contains(x, y) == true
    }

    /**
     * Reapplies the theme text colour to the two text paints; the halo paint stays white.
     */
    fun reload() {
        maxValuePaint.color = context.tipTextColor
        textPaint.color = context.tipTextColor
    }

    fun setFocusInfo(call: ((LineDataItem, List<AvgTouchItem>) -> String?)?) {
        textBuild = call
    }
}
