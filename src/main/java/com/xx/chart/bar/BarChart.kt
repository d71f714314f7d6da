/*
 * Draws a bar chart in a FrameLayout from lists supplied through setBarData. Each onDraw splits
 * the padded area into a legend strip at the bottom, an x-axis strip above it and the bar area on
 * top, then hands these to four lazily created drawers. The drawers share the view's lists.
 * Touches are stored in touchPointF for focus drawing, and an UP on a legend item toggles that
 * type's isShow before a redraw.
 */
package com.xx.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.xx.chart.utils.ChartUtils
import f9.q_2

/**
 * 条形图 只负责绘制  排序由外面写好 然后传进来
 * */
class BarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The drawers hold these list instances, so setBarData refills them in place. Reassigning them
     * would leave the drawers reading the old lists.
     */
    internal val dataList = arrayListOf<BarDataByTime>()
    internal val typeList = arrayListOf<BarType>()
    internal val lineList = arrayListOf<BarAvgLine>()
    private val typeDrawer by lazy { TypeDrawer(context,typeList) }
    internal val xDrawer by lazy { XDrawer(context,dataList) }
    private val barDrawer by lazy { BarDrawer(context,dataList,xDrawer) }
    private val lineDrawer by lazy { LineDrawer(context,lineList) }
    private val piePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pieFocusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchPointF = PointF()//绘图部分收到的Touch
    private var showAverageLine = true
    private var xOnlyShowYear = false

    init {
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        setBackgroundColor(0)
        piePaint.apply { isAntiAlias = true;style = Paint.Style.FILL }
        pieFocusPaint.apply { isAntiAlias = true;style = Paint.Style.FILL }
    }
    //总格局以及内部的几个部分所占的位置 绘制时计算
    private val allRect = RectF()
    private val barRect = RectF()
    private val xBarRect = RectF()
    private val typeRect = RectF()
    /**
     * Layout is computed from the bottom up. For example, with height 600, no padding, typeHeight
     * 40 and xHeight 30, the legend takes 560–600, the x axis 530–560 and the bars 0–530.
     */
    private fun initRect(canvas:Canvas) {
        allRect.left = paddingLeft.toFloat()
        allRect.top = paddingTop.toFloat()
        allRect.right = width.toFloat() - paddingRight
        allRect.bottom = height.toFloat() - paddingBottom
        val typeHeight = typeDrawer.prepareView(allRect.width())
        typeRect.apply { left = allRect.left;bottom = allRect.bottom;top = allRect.bottom - typeHeight;right = allRect.right }

        val xHeight = xDrawer.prepareView(allRect.width(),xOnlyShowYear)
        xBarRect.apply { left = allRect.left;bottom = allRect.bottom - typeHeight;top = allRect.bottom - typeHeight - xHeight;right = allRect.right }

        barRect.left = allRect.left
        barRect.right = allRect.right
        barRect.top = allRect.top
        barRect.bottom = xBarRect.top
    }
    /**
     * Every event is consumed, including events other than move, down and up, which return before
     * any redraw.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var action: Int? = null
        action = event?.action
        when (action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                touchPointF.x = event!!.x
                touchPointF.y = event!!.y
            }
            MotionEvent.ACTION_UP -> {
                touchPointF.x = event!!.x
                touchPointF.y = event!!.y
                //如果UP的时候在 type栏的区域  则说明点中相应的条目了  那么更改条目值 同时要通知下面重绘
                typeDrawer.isItemClick(touchPointF,typeRect)?.run {
                    ChartUtils.log("点击TYPE:$name")
                    isShow = !isShow
                }
            }
            else -> return true
        }
        // Redrawing on each move lets the focus follow the finger.
        postInvalidate()
        return true
    }

    /**
     * This only stores the flag without invalidating, so it takes effect on the next draw.
     */
    fun drawAverage(showAverageLine:Boolean) {
        this.showAverageLine = showAverageLine
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        // With no data, nothing is drawn and the layout rects are not recomputed.
        if (dataList.isEmpty()) return

        initRect(canvas)

        typeDrawer.draw(canvas,typeRect)
        xDrawer.draw(canvas,xBarRect)
        barDrawer.draw(canvas,barRect,touchPointF)
        lineDrawer.draw(canvas,barRect,touchPointF,barDrawer.heightPerValue)
        // The average line is drawn only when enabled and barDrawer reports a positive average.
        if(showAverageLine && barDrawer.averageValue > 0f) {
            lineDrawer.drawAverage(canvas,barRect,touchPointF,barDrawer.heightPerValue,barDrawer.averageValue)
        }
        // The focus is drawn last so it sits above the bars and lines.
        barDrawer.drawFocus(canvas,barRect,touchPointF)

    }
    fun reload() {
        typeDrawer.reload()
        xDrawer.reload()
        barDrawer.reload()
        lineDrawer.reload()
        postInvalidate()
    }

    //传进来数据:按时间为横坐标排好序的数据list 、条形图类型对象List 、平均线List
    fun setBarData(datas:List<BarDataByTime>,types:List<BarType>,avgLines:List<BarAvgLine>? = null,xOnlyShowYear: Boolean = false) {
        // A null avgLines leaves lineList empty. The drawers' reload is not called here, only
        // postInvalidate.
        this.xOnlyShowYear = xOnlyShowYear
        dataList.clear()
        dataList.addAll(datas)
        typeList.clear()
        typeList.addAll(types)
        lineList.clear()
        avgLines?.run { lineList.addAll(this) }
        postInvalidate()
    }
    //设置TEXT 文本提示
    fun setFloatTextBuild(build: q_2<*, *, *, *>? = null) {
        // A null build is passed straight through to barDrawer.
        barDrawer.setFloatTextBuild(build)
    }
}
