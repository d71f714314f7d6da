/*
 * Maps each item's time and value into pixels using the plot edges and value ranges read from
 * MultipleXYDrawer, joins each series' points with cubic curves and draws a marker at every point.
 * While drawing, it keeps the point closest to the touch point across all series, within twice
 * pointWidth. After the last series it draws a focus marker and, if a text builder is set, a tip
 * box there. touchItem, minDistance and tipRect are reset at the start of each draw. The chart
 * reads tipRect through isTipTouched, so it reflects the last frame drawn.
 */
package com.calvomex.chart.mult_line_time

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
import com.calvomex.chart.utils.TEXT_SIZE_SMALL
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getTipTextColor

class MultipleLineDrawer(
    val context: Context,
    private val list: List<LineData>,
    private val xDrawerMultiple: MultipleXYDrawer
) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG) //圆点
    private val linePaint = Paint() //线
    private val textPaint = TextPaint() //焦点TIP
    /**
     * Used as the inner focus radius, doubled for the halo and for the touch hit radius (12dp).
     */
    private val pointWidth = dp2px(context, 6F) //点宽度
    private var touchItem: LinePointItem? = null //触摸点
    /**
     * Stays null when textBuild is null, so isTipTouched is then always false.
     */
    private var tipRect: RectF? = null //焦点TIP的矩形，能用来判断是否有TIP方块或者这个方块在哪里
    private var textBuild: ((LineDataItem) -> String)? = null //生成焦点文字
    /**
     * Shared across all drawLine calls in a frame so the nearest point over every series wins.
     */
    private var minDistance = Float.MAX_VALUE

    init {
        circlePaint.style = Paint.Style.FILL
        textPaint.textSize = context.TEXT_SIZE_SMALL
        textPaint.color = getTipTextColor(context)
        textPaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = dp2px(context, 0.7F)
    }

    /**
     * 绘制焦点
     */
    private fun drawFocusPoint(point: LinePointItem, canvas: Canvas, x: Float, y: Float, color: Int, rectF: RectF) {
        //半透明外圆
        circlePaint.color = ChartUtils.colorWithAlpha(color, 0.3f)
        // Drawn as a 30% alpha halo, a solid circle and a white center, then the tip box; the box
        // rectangle is kept as tipRect.
        canvas.drawCircle(x, y, pointWidth * 2.0f, circlePaint)
        //内圆
        circlePaint.color = color
        canvas.drawCircle(x, y, pointWidth, circlePaint)
        //白点
        circlePaint.color = Color.WHITE
        canvas.drawCircle(x, y, pointWidth / 2.0f, circlePaint)
        //焦点提示文字
        textBuild?.invoke(point.item)?.let { text ->
            tipRect = ChartFloatDraw.drawTextWithBorder(
                context,
                canvas,
                text,
                textPaint,
                rectF,
                PointF(x, y),
                Color.BLACK
            )
        }
    }

    /**
     * 绘制某一条线
     */
    private fun drawLine(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        canvasWidth: Float,
        canvasHeight: Float,
        minInfoValueX: Float,
        minInfoValueY: Float,
        allInfoWidth: Float,
        allInfoHeight: Float,
        data: LineData,
        touchPointF: PointF,
        rectF: RectF
    ) {
        val willDrawItem = arrayListOf<LinePointItem>()
        // toList iterates a copy of the item list.
        data.list.toList().forEach {
            // Screen y grows downward, so values rise from startY (bottom edge); e.g. value 25,
            // min 0, range 100, height 200, startY 300 gives y = 250.
            val y = startY - (it.value - minInfoValueY) * canvasHeight / allInfoHeight
            // E.g. time 5, min 0, range 10, width 400, startX 50 gives x = 250.
            val x = startX + (it.time - minInfoValueX) * canvasWidth / allInfoWidth
            val pointF = PointF(x, y)
            willDrawItem.add(LinePointItem(pointF, data.color, data.pointDrawer, it))
        }
        linePaint.color = data.color
        // With fewer than two points no curve is drawn, only markers.
        if (willDrawItem.size >= 2) {
            val path = Path()
            val first = willDrawItem.first()
            val flePF = PointF(first.pointF.x, first.pointF.y)
            path.moveTo(startX, startY)
            path.moveTo(flePF.x, flePF.y)
            willDrawItem.forEachIndexed { index, item ->
                if (index > 0) {
                    // Both control points sit at the horizontal midpoint, one at the previous y
                    // and one at the current y. The curve therefore leaves and enters each point
                    // horizontally. E.g. (0,100) to (40,60) uses controls (20,100) and (20,60).
                    val fleCtrolPoint = PointF(flePF.x + (item.pointF.x - flePF.x) / 2, flePF.y)
                    val secCtrolPoint = PointF(item.pointF.x - (item.pointF.x - flePF.x) / 2, item.pointF.y)
                    path.cubicTo(
                        fleCtrolPoint.x, fleCtrolPoint.y,
                        secCtrolPoint.x, secCtrolPoint.y,
                        item.pointF.x, item.pointF.y
                    )
                    flePF.set(item.pointF)
                }
            }
            canvas.drawPath(path, linePaint)
        }
        for (item in willDrawItem) {
            val distance = ChartUtils.distance(item.pointF, touchPointF)
            // The strict comparison means that at equal distance the earlier point, or the earlier
            // series, keeps the focus.
            if (distance < minDistance && distance <= pointWidth * 2) {
                minDistance= distance
                touchItem = item
            }
            item.pointDrawer.draw(canvas, circlePaint, item.pointF.x, item.pointF.y, pointWidth, item.color)
        }
        // (0,0) means no touch, and a touch outside rectF also clears the focus. This check runs
        // after every series and depends only on the touch point, so no later series can restore
        // the focus.
        if (touchPointF.x == 0F && touchPointF.y == 0F || !rectF.contains(touchPointF.x, touchPointF.y)) {
            touchItem = null
        }
    }

    /**
     * 绘制点
     */
    private fun drawPoint(canvas: Canvas, x: Float, y: Float, color: Int) {
        circlePaint.color = color
        canvas.drawCircle(x, y, pointWidth / 2F, circlePaint)
        circlePaint.color = Color.WHITE
        canvas.drawCircle(x, y, pointWidth / 4F, circlePaint)
    }

    /**
     * 绘制多点折线
     * @param canvas 画布
     * @param rectF 画布可用范围
     * @param touchPointF 触摸点
     */
    fun draw(canvas: Canvas, rectF: RectF, touchPointF: PointF) {

        //多点折线图
        val minXSize = xDrawerMultiple.xLeft
        // The x range maps onto xLeft..xRight, and the y range onto yBottom..yTop.
        val chartWidth = xDrawerMultiple.xRight - xDrawerMultiple.xLeft
        val minYValue = xDrawerMultiple.minYValue
        val allY = xDrawerMultiple.maxYValue - xDrawerMultiple.minYValue
        val minXValue = xDrawerMultiple.minXValue
        val allX = xDrawerMultiple.maxXValue - xDrawerMultiple.minXValue
        val minYSize = xDrawerMultiple.yBottom
        val chartHeight = xDrawerMultiple.yBottom - xDrawerMultiple.yTop

        // This return comes before the reset below, so touchItem and tipRect keep the previous
        // frame's values.
        if (allX <= 0F || allY <= 0F) return
        //画线
        touchItem = null
        tipRect = null
        minDistance=Float.MAX_VALUE
        // Series are drawn in list order, so later series paint over earlier ones.
        list.toList().forEach {
            drawLine(
                canvas,
                minXSize,
                minYSize,
                chartWidth,
                chartHeight,
                minXValue,
                minYValue,
                allX,
                allY,
                it,
                touchPointF,
                rectF
            )
        }
        //画最后的焦点
        touchItem?.let {
            // Drawn after every series so the focus marker and tip sit on top.
            drawFocusPoint(it, canvas, it.pointF.x, it.pointF.y, it.color, rectF)
        }
    }

    /**
     * 判断是否点击了Tip矩形
     */
    fun isTipTouched(x: Float, y: Float): Boolean {
        return if (tipRect != null) {
            tipRect!!.contains(x, y)
        } else false
    }

    /**
     * 换肤，更新颜色
     */
    fun reload() {
        // Only the tip text color is refreshed; line colors come from each LineData at draw time.
        textPaint.color = getTipTextColor(context)
    }

    /**
     * 设置自定义touch信息
     * @param call 信息构建
     */
    fun setFocusInfo(call: ((LineDataItem) -> String)?) {
        // Read on each draw, so a new builder takes effect on the next frame.
        textBuild = call
    }
}
