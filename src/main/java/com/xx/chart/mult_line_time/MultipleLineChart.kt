/*
 * Draws a multi-line chart inside a FrameLayout. On every draw it recomputes its regions from the
 * padding and the sizes reported by the legend and axis drawers, then paints the legend, the axes
 * and the lines in that order. Both lists are shared by reference with the drawers: the legend
 * drawer reads dataList, while the axis and line drawers read daraShowList, which holds only lines
 * whose isShow is true. Touch positions are stored in touchPointF and passed to the line drawer. A
 * release over a legend entry toggles that line and rebuilds the visible list.
 */
package com.xx.chart.mult_line_time

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.xx.chart.utils.ChartUtils

/**
 * 多折线图
 */
class MultipleLineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 总数据
     */
    internal val dataList = ArrayList<LineData>()

    /**
     * 显示的数据
     */
    internal val daraShowList = ArrayList<LineData>()

    /**
     * 类型的绘制
     */
    private val typeDrawer: MultipleTypeDrawer by lazy {
        MultipleTypeDrawer(context, dataList)
    }

    /**
     * X坐标系绘制
     */
    internal val xDrawer: MultipleXYDrawer by lazy {
        MultipleXYDrawer(context, daraShowList)
    }

    /**
     * 主图线绘制
     */
    private val lineDrawer: MultipleLineDrawer by lazy {
        // The line drawer gets the same xDrawer instance used for the axes, so both work from one
        // axis layout.
        MultipleLineDrawer(
            context, daraShowList, xDrawer
        )
    }

    private val touchPointF = PointF()

    /**
     * 整个图的区域
     */
    private val allRect = RectF()

    /**
     * 主图的区域
     */
    private val barRect = RectF()

    /**
     * X坐标系的区域
     */
    private val xBarRect = RectF()

    /**
     * Y坐标系的区域
     */
    private val yBarRect = RectF()

    /**
     * 类型部分的区域
     */
    private val typeRect = RectF()

    /**
     * 初始化区域，
     *
     * 数据的显示部分分为上下左右，上部分为主图的显示区域，左右分为坐标轴，坐标轴下面分为类型的显示区域
     */
    private fun initRect(canvas: Canvas) {
        allRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            width.toFloat() - paddingRight,
            height.toFloat() - paddingBottom
        )
        // The legend band takes its height from the bottom of allRect, and the axis band sits
        // directly above it. Example with a height of 500, no padding, typeHeight 40 and
        // xAxisHeight 30: typeRect spans 460–500, xBarRect spans 430–460, and barRect spans 0–430.
        val typeHeight = typeDrawer.prepareView(allRect.width())
        typeRect.set(
            allRect.left,
            allRect.bottom - typeHeight,
            allRect.right,
            allRect.bottom
        )
        xDrawer.prepareView(allRect.width())
        val xx = allRect.bottom - typeHeight - xDrawer.xAxisHeight
        xBarRect.set(allRect.left, xx, allRect.right, allRect.bottom - typeHeight)
        yBarRect.set(
            allRect.left, allRect.top, xDrawer.yAxisWidth + allRect.left, xBarRect.top
        )
        // barRect covers the full width, so it overlaps yBarRect on the left.
        barRect.set(allRect.left, allRect.top, allRect.right, xBarRect.top)
    }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every event is consumed without calling super, so child views never receive touches.
        // Actions other than down, move and up return without redrawing.
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
            }
            MotionEvent.ACTION_UP -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
                val item = typeDrawer.isItemClick(touchPointF, typeRect)
                if (item != null) {
                    ChartUtils.log("点击TYPE:${item.name}")
                    item.isShow = !item.isShow
                }
                // The visible list is rebuilt on every release, even when no legend item was hit,
                // and it keeps dataList order.
                daraShowList.clear()
                daraShowList.addAll(dataList.filter { it.isShow })
            }
            else -> {
                return true
            }
        }
        postInvalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initRect(canvas)
        typeDrawer.draw(canvas, typeRect)
        xDrawer.draw(canvas, xBarRect, yBarRect, allRect)
        lineDrawer.draw(canvas, barRect, touchPointF)
    }

    /**
     * 重新加载，初始化各个部分
     */
    fun reload() {
        typeDrawer.reload()
        xDrawer.reload()
        lineDrawer.reload()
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
        // Resets the stored touch point so the line drawer does not receive a position from the
        // previous data.
        touchPointF.set(0F, 0F)
        postInvalidate()
    }

    /**
     * 设置点击之后显示内容的创建者
     */
    fun setFloatTextBuild(textBuilder: ((List<LinePointItem>) -> String)? = null) {
        lineDrawer.setFloatTextBuild(textBuilder)
    }
}
