/*
 * Draws the chart's bars, sizing each from the axis drawer's y range and item width, and finds the
 * bar under the touch point. draw must run before drawFocus each frame: it resets focusItem,
 * writes every item's rectF, and updates heightPerValue and sumSize, which the chart reads for the
 * average line. drawFocus then shades the focused bar and, when a text builder is set and returns
 * text, draws a bordered tooltip at the bar's center.
 */
package com.calvomex.chart.bar_percent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import com.calvomex.chart.utils.ChartFloatDraw
import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.TEXT_SIZE_SMALL
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getTipTextColor


import kotlin.math.abs
import kotlin.math.max

/**
 * 进度柱形图绘制
 */
class BarPercentDrawer constructor(
    val context: Context,
    private val list: List<BarPercentChipItem>,
    val xYDrawer: BRXYPercentDrawer
) {

    //柱形画笔
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //焦点画笔
    private val focusPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //框框的字
    private val textPaint = TextPaint()

    //焦点数据
    var focusItem: BarPercentChipItem? = null

    //焦点信息格式化，不设置则不显示
    private var textBuild: ((time: Long, item: BarPercentChipItem)->String?)? = null

    //顶部边距
    private val topPadding = context.dp2px(10f)

    //文字与图形间距
    private val textPadding = context.dp2px(4f)
    
    //每项左右间距占项宽度的比例
    private val itemWidthRatio = 0.02f

    //总的 value
    var sumValue = 0f

    //数据个数
    var sumSize = 0

    //每个 value 几px （可能0.5f或者1.值）
    var heightPerValue = 0.0f

    init {
        rectPaint.apply {
            style = Paint.Style.FILL
        }

        focusPaint.apply {
            style = Paint.Style.FILL
            color = ChartUtils.colorWithAlpha(Color.WHITE, 0.1f)
        }

        textPaint.apply {
            textSize = context.TEXT_SIZE_SMALL
            color = context.getTipTextColor()
            isAntiAlias = true
        }
    }

    /**
     * 绘制焦点
     * @param item 焦点数据
     * @param drawRect 预留给柱状图的位置
     */
    private fun drawFocus(canvas: Canvas, item: BarPercentChipItem, drawRect: RectF) {
        // Overlays white at 10% alpha on the rectangle computed in the last draw.
        canvas.drawRect(item.rectF, focusPaint)

        // The tooltip appears only when textBuild is set and returns non-null text.
        item.let {
            textBuild?.let { tb ->
                tb.invoke(it.time, it)?.let { entryString ->
                    ChartFloatDraw.drawTextWithBorder(context, canvas, entryString, textPaint, drawRect, PointF(it.rectF.centerX(), it.rectF.centerY()), it.color)
                }
            }
        }
    }

    /**
     * 绘制，方便外面绘制线
     * @param canvas
     * @param drawRect 预留给柱状图的位置
     * @param touchPoint 记录的滑动中心点
     */
    fun draw(canvas: Canvas, drawRect: RectF, touchPoint: PointF) {
        // Reset each frame so the focus vanishes when the touch point lies in no bar.
        focusItem = null
        // If maxYValue equals minYValue, the divisions below give infinite or NaN heights.
        val valueRange = xYDrawer.maxYValue - xYDrawer.minYValue

        val temWidth = xYDrawer.itemWidth //以平均值为基准
        val temHeight = drawRect.height()

        //越小你占比越少，固定绘制区间下的间距值
        var temItemPadding = temWidth * itemWidthRatio
        val tem = drawRect.width() / 15f
        //项宽度大于绘制宽度的1/15时，加大间距使柱宽不超过该值
        if (temWidth > tem) {
            // Example: drawRect width 300 gives tem 20; itemWidth 30 gives padding max(0.6, 5) =
            // 5, so bars are 20 wide; itemWidth 10 keeps padding 0.2 and bars 9.6 wide.
            temItemPadding = max(temItemPadding, abs(tem - temWidth) / 2f)
        }

        //计算每个数值要几px
        heightPerValue = temHeight / valueRange

        // Iterates a copy of the list; each item's left and right bound its slot, trimmed by the
        // padding on both sides.
        list.toList().forEachIndexed { index, item ->
            val left = item.left + temItemPadding
            val right = item.right - temItemPadding

            //高度根据最大最小值来确定，默认绘制到 区间 的底部 (绘制进来drawRect的PaddingBottom位置处)
            val top = (item.value - xYDrawer.minYValue) / valueRange * temHeight

            // Example: range 0..100, height 200, value 25 gives top 50, so the bar spans from
            // bottom - 50 to bottom; values below minYValue give a negative top.
            item.rectF.set(left, drawRect.bottom - top, right, drawRect.bottom)

            //绘制为该数据点对应的颜色
            rectPaint.color = item.color
            canvas.drawRect(item.rectF, rectPaint)

            // When several bars contain the point, the last one wins.
            if (item.rectF.contains(touchPoint.x, touchPoint.y)) {
                focusItem = item
            }
        }

        //数据个数
        sumSize = list.size
    }

    /**
     * 绘制焦点，最后绘制，要在折线全绘制后
     * @param canvas
     * @param drawRect 预留给柱状图的位置
     * @param touchPoint 记录的滑动中心点
     */
    fun drawFocus(canvas: Canvas, drawRect: RectF, touchPoint: PointF) {
        // Draws only if the last draw found a bar under the touch point.
        focusItem?.let {
            drawFocus(canvas, it, drawRect)
        }
    }

    /**
     * 刷新主题色
     */
    fun reload() {
        // Only the tooltip text color is refreshed.
        textPaint.color = context.getTipTextColor()
    }

    /**
     * 设置焦点信息显示
     */
    fun setFocusInfo(call: ((lStartTime: Long, item: BarPercentChipItem) -> String?)?) {
        // Passing null hides the tooltip, but the focus shading is still drawn.
        this.textBuild = call
    }
}
