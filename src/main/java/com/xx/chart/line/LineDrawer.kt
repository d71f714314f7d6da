/*
 * Draws line-chart series and step-shaped average lines into the plot area given by the XYDrawer,
 * plus a touch overlay. draw() reads bounds and axis ranges from xDrawer and draws every AvgGroup
 * first, which also stores each average item's screen position in pointStart. It then draws each
 * LineData with its optional average line, smoothed curve, gradient fill, points and min/max
 * labels, recording the point nearest the touch x in touchItem. Last, drawTouchItem uses touchItem
 * and the stored pointStart values, so it must run after both.
 */
package com.xx.chart.line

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
import android.text.SpannableString
import android.text.TextPaint

import com.xx.chart.utils.ChartFloatDraw
import com.xx.chart.utils.ChartUtils
import com.xx.chart.utils.dp2px
import com.xx.chart.utils.getAVG_STROKE_WIDTH_DP
import com.xx.chart.utils.getLineChartTouchLineColor
import com.xx.chart.utils.getPATH_EFFECT_ARRAY
import com.xx.chart.utils.getTEXT_SIZE_NORMAL
import com.xx.chart.utils.getTEXT_SIZE_SMALL
import com.xx.chart.utils.getTipTextColor

import kotlin.math.abs

class LineDrawer(
    val context: Context,
    private val list: List<LineData>,
    private val avgList: List<AvgGroup>,
    private val xDrawer: XYDrawer
) {

    /**
     * Builds the tooltip text from the touched item and the average values at its x; when this is
     * null or returns null, no tooltip text is drawn.
     */
    private var textBuild: ((LineDataItem, List<AvgTouchItem>) -> SpannableString?)? = null
    /**
     * Radius unit: focus circles use 2x, 1x and 0.5x this value, normal points 0.5x and 0.25x.
     */
    private val pointWidth = dp2px(context, 6F)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint()
    private val fillPaint = Paint()
    private val avgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maxValuePaint = TextPaint()
    private val textPaint = TextPaint()

    init {
        avgPaint.style = Paint.Style.STROKE
        avgPaint.strokeWidth = getAVG_STROKE_WIDTH_DP(context)
        avgPaint.pathEffect = DashPathEffect(getPATH_EFFECT_ARRAY(context), 0f)
        circlePaint.style = Paint.Style.FILL
        maxValuePaint.textSize = getTEXT_SIZE_SMALL(context)
        maxValuePaint.color = getTipTextColor(context)
        maxValuePaint.isAntiAlias = true
        textPaint.textSize = getTEXT_SIZE_NORMAL(context)
        textPaint.color = getTipTextColor(context)
        textPaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = dp2px(context, 1F)
        fillPaint.style = Paint.Style.FILL
    }


    /**
     * Draws a dashed horizontal line at avgValue across the plot, with its value label. For
     * example, yBottom 500, itemHeight 400, yMinValue 0, yRangeValue 100 and avgValue 25 give yAvg
     * 400.
     */
    private fun drawAvg(
        canvas: Canvas,
        xLeft: Float,
        yBottom: Float,
        itemWidth: Float,
        itemHeight: Float,
        yMinValue: Float,
        yRangeValue: Float,
        avgValue: Double,
        color: Int
    ) {
        avgPaint.color = ChartUtils.colorWithAlpha(color, 0.6F)
        val yAvg: Float =
            (yBottom - itemHeight * (avgValue - yMinValue) / yRangeValue).toFloat()
        canvas.drawLine(xLeft, yAvg, xLeft + itemWidth, yAvg, avgPaint)
        val yAvgStr: String = ChartUtils.float2string(avgValue.toFloat())
        val strWidth = ChartUtils.measureTextWidth(maxValuePaint, yAvgStr)
        val strHeight = ChartUtils.measureTextHeight(maxValuePaint, yAvgStr)
        // Centers the label on the right end of the line, so half of it extends past xRight.
        var drawX = xLeft + itemWidth - strWidth / 2f
        // Lifts the baseline above the line by half the text height plus 2dp, corrected by the
        // font bottom.
        var drawY =
            yAvg + ChartUtils.calculatorFontBottom(maxValuePaint) - strHeight / 2f - dp2px(context, 2F)
        canvas.drawText(yAvgStr, drawX, drawY, maxValuePaint)
    }


    /**
     * Point nearest the touch x. It is reset at the start of each draw pass and set by drawLine,
     * which clears it when the touch is absent or outside the plot rect; null means no touch
     * overlay.
     */
    private var touchItem: LinePointItem? = null

    /**
     * Draws an average group as a step line: a horizontal run at the previous value up to each
     * item's x, then a vertical jump to its value. For example, (100,300) followed by (150,250)
     * adds a segment to (150,300) and then one up to (150,250). It also writes each item's screen
     * position into pointStart for drawTouchItem.
     */
    private fun drawAvgLine(
        canvas: Canvas,
        xLeft: Float,
        yBottom: Float,
        itemWidth: Float,
        itemHeight: Float,
        xMinValue: Float,
        yMinValue: Float,
        xRangeValue: Float,
        yRangeValue: Float,
        avgGroup: AvgGroup,
        touchPoint: PointF
    ) {
        val drawPoint = PointF()
        val path = Path()
        val lastPoint = PointF()
        avgGroup.list.toList().forEachIndexed { index, item ->
            val itemY: Float = yBottom - (item.value - yMinValue) * itemHeight / yRangeValue
            val itemX: Float = xLeft + (item.time - xMinValue) * itemWidth / xRangeValue
            item.pointStart.set(itemX, itemY)
            // A lastPoint.x of 0 means there is no previous point yet, so this item only starts
            // the path.
            if (lastPoint.x == 0F) {
                path.moveTo(itemX, itemY)
                lastPoint.set(itemX, itemY)
                return@forEachIndexed
            }
            // Items outside the plot draw nothing but still become the previous point. The
            // previous x is clamped to the plot edges, so a step coming in from outside starts at
            // the border.
            if (!(itemX < xLeft || itemX > xLeft + itemWidth)) {
                if (lastPoint.x < xLeft) {
                    lastPoint.x = xLeft
                }
                if (lastPoint.x > xLeft + itemWidth) {
                    lastPoint.x = xLeft + itemWidth
                }
                if (touchPoint.x > lastPoint.x && touchPoint.x < itemX) {
                    drawPoint.set(touchPoint.x, lastPoint.y)
                }
                path.moveTo(lastPoint.x, lastPoint.y)
                path.lineTo(itemX, lastPoint.y)
                path.moveTo(itemX, lastPoint.y)
                path.lineTo(itemX, itemY)
            }
            lastPoint.set(itemX, itemY)
        }
        avgPaint.color = ChartUtils.colorWithAlpha(avgGroup.color, 0.6F)
        canvas.drawPath(path, avgPaint)
    }

    /**
     * Draws a translucent halo, a solid disc in the line color and a white center, then the
     * textBuild tooltip anchored at the point, with maxTextRect as its bounds.
     */
    private fun drawFocusPoint(
        item: LinePointItem,
        list: List<AvgTouchItem>,
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        lineColor: Int,
        maxTextRect: RectF
    ) {
        circlePaint.color = ChartUtils.colorWithAlpha(lineColor, 0.3F)
        canvas.drawCircle(centerX, centerY, pointWidth * 2, circlePaint)
        circlePaint.color = lineColor
        canvas.drawCircle(centerX, centerY, pointWidth, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(centerX, centerY, pointWidth / 2, circlePaint)
        textBuild?.invoke(item.item, list)?.let {
            ChartFloatDraw.drawTextWithBorder(
                context,
                canvas,
                it,
                textPaint,
                maxTextRect,
                PointF(centerX, centerY),
                Color.BLACK
            )
        }
    }

    /**
     * Maps the series to screen points, then draws the smoothed curve with a gradient fill, the
     * points and the min/max labels, and updates touchItem. Screen y grows downward: value 50 with
     * yMinValue 0, yRangeValue 100, itemHeight 400 and yBottom 500 maps to y 300.
     */
    private fun drawLine(
        canvas: Canvas,
        xLeft: Float,
        yBottom: Float,
        itemWidth: Float,
        itemHeight: Float,
        xMinValue: Float,
        yMinValue: Float,
        xRangeValue: Float,
        yRangeValue: Float,
        data: LineData,
        touchPoint: PointF,
        maxTextRect: RectF
    ) {
        val pointList = mutableListOf<LinePointItem>()
        data.list.toList().forEach {
            val itemY: Float = yBottom - (it.value - yMinValue) * itemHeight / yRangeValue
            val itemX: Float = xLeft + (it.time - xMinValue) * itemWidth / xRangeValue
            pointList.add(LinePointItem(PointF(itemX, itemY), data.color, it))
        }
        linePaint.color = data.color
        // Vertical gradient from the series color at 35% alpha at the plot top to transparent at
        // yBottom.
        fillPaint.shader = LinearGradient(
            xLeft, yBottom - itemHeight, xLeft, yBottom,
            ChartUtils.colorWithAlpha(data.color, 0.35f), Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
        // A curve needs two points; with fewer, only the points and labels below are drawn.
        if (pointList.size >= 2) {
            val path = Path()
            val areaPath = Path()
            val firstItem = pointList.first()
            var lastPoint: PointF = PointF(firstItem.pointF.x, firstItem.pointF.y)
            path.moveTo(xLeft, yBottom)
            areaPath.moveTo(lastPoint.x, yBottom) // 从底部开始填充区域
            path.moveTo(lastPoint.x, lastPoint.y)
            areaPath.lineTo(lastPoint.x, lastPoint.y)
            pointList.forEachIndexed { index, item ->
                if (index > 0) {
                    // Control points sit at the horizontal midpoint, level with each end, so the
                    // curve leaves and enters each point flat. For example, from (100,300) to
                    // (200,200) gives cp1 (150,300) and cp2 (150,200).
                    val cp1: PointF = PointF(
                        lastPoint.x + (item.pointF.x - lastPoint.x) / 2,
                        lastPoint.y
                    )
                    val cp2: PointF = PointF(
                        item.pointF.x - (item.pointF.x - lastPoint.x) / 2,
                        item.pointF.y
                    )
                    path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, item.pointF.x, item.pointF.y)
                    areaPath.cubicTo(
                        cp1.x, cp1.y, cp2.x, cp2.y, item.pointF.x, item.pointF.y
                    )
                    lastPoint.set(item.pointF.x, item.pointF.y)
                }
            }
            canvas.drawPath(path, linePaint)
            // 封闭到底部完成填充区域
            areaPath.lineTo(pointList.last().pointF.x, yBottom) // 结束填充区域
            areaPath.close()
            canvas.drawPath(areaPath, fillPaint)
        }
        var minValueItem: LinePointItem? = null
        var maxValueItem: LinePointItem? = null
        //找出最接近手指点的值
        var minDiff = Float.MAX_VALUE
        // One pass finds the nearest point to the touch x, the max and the min, and draws each
        // point. Strict comparisons keep the first of equal candidates, so equal values leave min
        // and max on the same point.
        pointList.forEach { it ->
            val diff = abs(it.pointF.x - touchPoint.x)
            if (diff < minDiff) {
                touchItem = it
                minDiff = diff
            }
            if (maxValueItem == null || it.item.value > maxValueItem!!.item.value) {
                maxValueItem = it
            }
            if (minValueItem == null || it.item.value < minValueItem!!.item.value) {
                minValueItem = it
            }
            drawPoint(canvas, it.pointF.x, it.pointF.y, it.color)
        }
        // A touch at (0,0) counts as no touch, and a touch outside rectF also clears the
        // highlight.
        if ((touchPoint.x == 0F && touchPoint.y == 0F) ||
            !maxTextRect.contains(touchPoint.x, touchPoint.y)
        ) {
            touchItem = null
        }
        minValueItem?.let {
            drawTextBelowPoint(canvas, it)
        }
        //如果最大值和最小值相同，就不需要绘制最大值了
        if (minValueItem != maxValueItem) {
            maxValueItem?.let {
                drawTextAbovePoint(canvas, it)
            }
        }
    }

    /**
     * Small point: a colored disc with a white hole of half its radius.
     */
    private fun drawPoint(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        color: Int
    ) {
        //绘制点
        circlePaint.color = color
        canvas.drawCircle(centerX, centerY, pointWidth / 2, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(centerX, centerY, pointWidth / 4, circlePaint)
    }


    /**
     * drawY reduces to y - strHeight/2 + font bottom - pointWidth, which places the text
     * pointWidth above the point.
     */
    private fun drawTextAbovePoint(
        canvas: Canvas,
        maxValueItem: LinePointItem
    ) {
        val yMaxStr: String = ChartUtils.float2string(maxValueItem.item.value)
        val strHeight = ChartUtils.measureTextHeight(maxValuePaint, yMaxStr)
        val strWidth = ChartUtils.measureTextWidth(maxValuePaint, yMaxStr)
        val drawX = maxValueItem.pointF.x - strWidth / 2f
        val drawY =
            (maxValueItem.pointF.y + (maxValueItem.pointF.y - strHeight)) / 2f + ChartUtils.calculatorFontBottom(maxValuePaint) - pointWidth
        canvas.drawText(yMaxStr, drawX, drawY, maxValuePaint)
    }

    /**
     * Mirror of drawTextAbovePoint: drawY is y + strHeight/2 + font bottom + pointWidth, which
     * places the text below the point.
     */
    private fun drawTextBelowPoint(
        canvas: Canvas,
        minValueItem: LinePointItem
    ) {
        val yMaxStr: String = ChartUtils.float2string(minValueItem.item.value)
        val strHeight = ChartUtils.measureTextHeight(maxValuePaint, yMaxStr)
        val strWidth = ChartUtils.measureTextWidth(maxValuePaint, yMaxStr)
        val drawX = minValueItem.pointF.x - strWidth / 2f
        val drawY =
            (minValueItem.pointF.y + (minValueItem.pointF.y + strHeight)) / 2f + ChartUtils.calculatorFontBottom(maxValuePaint) + pointWidth
        canvas.drawText(yMaxStr, drawX, drawY, maxValuePaint)
    }

    /**
     * Draws the overlay at the touched point's x rather than the raw touch x. It draws a cursor
     * line over the full plot height, a marker on each average group, and the focus point with its
     * tooltip.
     */
    private fun drawTouchItem(
        item: LinePointItem,
        canvas: Canvas,
        yBottom: Float,
        itemHeight: Float,
        maxTextRect: RectF
    ) {
        val xPosition = item.pointF.x
        //画跟随竖线
        linePaint.color = getLineChartTouchLineColor(context)
        canvas.drawLine(xPosition, yBottom - itemHeight, xPosition, yBottom, linePaint)
        //找到均线上与触摸位置对应的点
        val avgItemList = mutableListOf<AvgTouchItem>()
        this.avgList.toList().forEach { avgGroup ->
            var avgPoint: PointF? = null
            val avgPointList = avgGroup.list.toList()
            // Finds the step whose range (pointStart.x, next pointStart.x] holds the cursor. The
            // marker takes the left item's y because the step stays at that value until the next
            // x. Past the last item there is no next item, so nothing matches.
            avgPointList.forEachIndexed { index, it ->
                val nextItem = avgPointList.getOrNull(index + 1)
                nextItem?.let { nextItem ->
                    if (xPosition > it.pointStart.x && xPosition <= nextItem.pointStart.x) {
                        avgPoint = PointF(xPosition, it.pointStart.y)
                        avgItemList.add(AvgTouchItem(avgGroup.name, avgGroup.color, it.value))
                    }
                }
            }
            avgPoint?.let { drawPoint(canvas, it.x, it.y, avgGroup.color) }
        }
        drawFocusPoint(item, avgItemList, canvas, xPosition, item.pointF.y, item.color, maxTextRect)
    }

    /**
     * Draws one frame. rectF is both the area where a touch counts and the bounds passed to the
     * tooltip.
     */
    fun draw(canvas: Canvas, rectF: RectF, touchPointF: PointF) {
        val xLeft = xDrawer.xLeft
        val xRight = xDrawer.xRight
        val itemWidth = xRight - xLeft
        val yMinValue = xDrawer.minYValue
        val yRangeValue = xDrawer.maxYValue - yMinValue
        val xMinValue = xDrawer.minXValue
        val xRangeValue = xDrawer.maxXValue - xMinValue
        val yBottom = xDrawer.yBottom
        val itemHeight = yBottom - xDrawer.yTop
        // Guards the divisions by the ranges below; with a zero or negative range nothing is
        // drawn.
        if (xRangeValue <= 0 || yRangeValue <= 0) {
            return
        }
        // Average groups go first so the series lie above them and pointStart is set before
        // drawTouchItem reads it. toList() iterates over a copy.
        avgList.toList().forEach { avgGroup ->
            drawAvgLine(
                canvas,
                xLeft,
                yBottom,
                itemWidth,
                itemHeight,
                xMinValue,
                yMinValue,
                xRangeValue,
                yRangeValue,
                avgGroup,
                touchPointF
            )
        }
        // Clears the previous frame's highlight before the series are scanned.
        this.touchItem = null
        list.toList().forEach { data ->
            if (data.avgValue > 0) {
                drawAvg(
                    canvas, xLeft, yBottom, itemWidth, itemHeight, yMinValue, yRangeValue,
                    data.avgValue, data.color
                )
            }
            drawLine(
                canvas,
                xLeft,
                yBottom,
                itemWidth,
                itemHeight,
                xMinValue,
                yMinValue,
                xRangeValue,
                yRangeValue,
                data,
                touchPointF,
                rectF
            )
        }
        // Drawn last, so the overlay lies above every series.
        touchItem?.let {
            drawTouchItem(it, canvas, yBottom, itemHeight, rectF)
        }
    }

    /**
     * Re-reads the tip text color into both text paints; the other paints keep their values.
     */
    fun reload() {
        maxValuePaint.color = getTipTextColor(context)
        textPaint.color = getTipTextColor(context)
    }

    /**
     * Passing null draws focus points without tooltip text.
     */
    fun setFloatTextBuild(textBuild: ((LineDataItem, List<AvgTouchItem>) -> SpannableString?)?) {
        this.textBuild = textBuild
    }
}
