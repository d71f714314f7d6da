/*
 * Lays out and draws a multi-series line chart: plot area on top, then the x axis, then a type
 * filter strip at the bottom. Touches move the focus point or toggle a series on or off. dataList
 * keeps every series and feeds the filter drawer. daraShowList holds only the visible series and
 * is shared by the axis drawer and the line drawer. Each onDraw recomputes the layout rectangles,
 * then draws the filter strip, the axes and the lines in that order.
 */
package com.calvomex.chart.mult_line_month

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.calvomex.chart.utils.ChartConfig
import com.calvomex.chart.utils.ChartUtils

/**
 * 说明：多折线图，绘制区域自上而下为：图表区（左侧为y轴）、x轴、筛选区
 */
class MultipleLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val config = ChartConfig()
    private val dataList = ArrayList<LineData>() //原始数据
    /**
     * Filled in place and never reassigned, because xDrawer and lineDrawer keep a reference to
     * this exact list.
     */
    private val daraShowList = ArrayList<LineData>() //展示的数据
    private val typeDrawer: MultipleTypeDrawer by lazy { MultipleTypeDrawer(context, dataList) }
    private val xDrawer: MultipleXYDrawer by lazy { MultipleXYDrawer(context, config, daraShowList) }
    private val lineDrawer: MultipleLineDrawer by lazy { MultipleLineDrawer(context, daraShowList, xDrawer) }
    private val touchPointF = PointF()
    /**
     * True from a DOWN that landed on the tip box until the matching UP; in that span MOVE and UP
     * leave touchPointF at the origin.
     */
    private var hidingTip = false

    private val allRect = RectF() //全部区域（去除padding）
    private val barRect = RectF() //绘图区
    private val xBarRect = RectF() //x轴高度
    private val yBarRect = RectF() //y轴宽度
    private val typeRect = RectF() //筛选框高度

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // A color drawable counts as a background even when it is transparent, so this FrameLayout
        // still runs onDraw.
        setBackgroundColor(0)
    }

    private fun initRect(canvas: Canvas) {
        allRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width - paddingRight.toFloat(),
            height - paddingBottom.toFloat()
        )
        // Layout is stacked upward from the bottom: e.g. height 800, no padding, typeHeight 60 and
        // xAxisHeight 40 give typeRect 740–800, xBarRect 700–740 and barRect 0–700.
        val typeHeight = typeDrawer.prepareView(allRect.width())
        typeRect.set(allRect.left, allRect.bottom - typeHeight, allRect.right, allRect.bottom)
        // xAxisHeight and yAxisWidth are read only after prepareView has run with the current
        // width.
        xDrawer.prepareView(allRect.width())
        val top = allRect.bottom - typeHeight - xDrawer.xAxisHeight
        xBarRect.set(allRect.left, top, allRect.right, allRect.bottom - typeHeight)
        val x2 = allRect.left + xDrawer.yAxisWidth
        yBarRect.set(allRect.left, allRect.top, x2, xBarRect.top)
        // barRect starts at allRect.left, so it also covers the y axis column.
        barRect.set(allRect.left, allRect.top, allRect.right, xBarRect.top)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                hidingTip = lineDrawer.isTipTouched(event.x, event.y)
                if (hidingTip) {
                    // The origin is the no-touch value, so the line drawer drops its focus point
                    // and tip.
                    touchPointF.set(0f, 0f)
                } else {
                    touchPointF.x = event.x
                    touchPointF.y = event.y
                }
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (hidingTip) {
                    hidingTip = false
                    return true
                }
                touchPointF.x = event.x
                touchPointF.y = event.y
                val itemClick = typeDrawer.isItemClick(touchPointF, typeRect)
                itemClick?.let {
                    ChartUtils.log("点击TYPE:${it.name}")
                    it.isShow = !it.isShow
                }
                // Rebuilt on every UP, whether or not a type was hit, keeping the order of
                // dataList.
                daraShowList.clear()
                daraShowList.addAll(dataList.filter { it.isShow })
                postInvalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (hidingTip) {
                    return true
                }
                touchPointF.x = event.x
                touchPointF.y = event.y
                postInvalidate()
            }
            else -> {
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        initRect(canvas)

        typeDrawer.draw(canvas, typeRect)
        xDrawer.draw(canvas, xBarRect, yBarRect, allRect)
        lineDrawer.draw(canvas, barRect, touchPointF)
    }

    fun reload() {
        typeDrawer.reload()
        xDrawer.reload()
        lineDrawer.reload()
        postInvalidate()
    }

    /**
     * 设置属性
     */
    fun setConfig(config: ChartConfig) {
        // config is the object xDrawer was given, so new settings are copied into it instead of
        // replacing the field.
        this.config.copy(config)
        postInvalidate()
    }

    /**
     * 设置数据
     */
    fun setData(list: List<LineData>) {
        dataList.clear()
        dataList.addAll(list)
        daraShowList.clear()
        daraShowList.addAll(list)
        // Clears any focus left over from the previous data.
        touchPointF.set(0f, 0f)
        postInvalidate()
    }

    /**
     * 说明：点击处显示内容
     */
    fun setFocusInfo(call: ((item: LineDataItem) -> String)? = null) {
        lineDrawer.setFocusInfo(call)
    }
}
