/*
 * Draws a line chart with a tappable legend by handing the work to three lazily built drawers that
 * receive this view's lists. The legend drawer gets the full dataList and avgList. The axis and
 * line drawers get the filtered daraShowList and avgShowList, so those lists are always cleared
 * and refilled in place, never reassigned. Each onDraw lays out the rectangles, then draws the
 * legend, the axes and the lines in that order. Touches move touchPointF for the focus display,
 * and a tap-up on a legend entry flips its isShow and rebuilds the shown lists.
 */
package com.calvomex.chart.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.calvomex.chart.utils.ChartConfig
import com.calvomex.chart.utils.ChartUtils

/**
 * 折线图
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * setConfig copies into this instance, the one passed to xDrawer when it was built.
     */
    private val config = ChartConfig()
    private val avgList = ArrayList<AvgGroup>()
    private val dataList = ArrayList<LineData>()
    private val avgShowList = ArrayList<AvgGroup>()
    private val daraShowList = ArrayList<LineData>()
    /**
     * Lazy creation hands each drawer references to the lists above; building lineDrawer also
     * builds xDrawer, since lineDrawer receives it.
     */
    private val typeDrawer: TypeDrawer by lazy { createTypeDrawer(context, this) }
    private val xDrawer: XYDrawer by lazy { createXDrawer(context, this) }
    private val lineDrawer: LineDrawer by lazy { createLineDrawer(context, this) }
    /**
     * True from a down on the tip until the matching up; while it is set, moves are ignored and
     * legend handling is skipped for that gesture.
     */
    private var hidingTip = false

    companion object {
        /** 创建坐标轴绘制器 */
        private fun createXDrawer(context: Context, chart: LineChart) = XYDrawer(context, chart.config, chart.daraShowList, chart.avgShowList)

        /** 创建折线绘制器 */
        private fun createLineDrawer(context: Context, chart: LineChart) = LineDrawer(context, chart.daraShowList, chart.avgShowList, chart.xDrawer)

        /** 创建类型绘制器 */
        private fun createTypeDrawer(context: Context, chart: LineChart) = TypeDrawer(context, chart.dataList, chart.avgList)
    }

    init {
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // 设置背景透明
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Reset to (0, 0) when the tip is touched or new data is set.
     */
    private val touchPointF = PointF()

    /* 图表区域 */
    private var allRect = RectF()
    private var barRect = RectF()
    private var xBarRect = RectF()
    private var yBarRect = RectF()
    private val typeRect = RectF()

    /**
     * Stacks the areas bottom-up: for example, height 500, no padding, a 40 legend and a 30 x axis
     * give the legend 460–500, the x axis 430–460 and the plot 0–430.
     */
    private fun initRect(canvas: Canvas) {
        allRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), width - paddingRight.toFloat(), height - paddingBottom.toFloat())
        val typeHeight = typeDrawer.prepareView(allRect.width())
        // 类型栏
        typeRect.set(allRect.left, allRect.bottom - typeHeight, allRect.right, allRect.bottom)
        // Runs before xAxisHeight and yAxisWidth are read below.
        xDrawer.prepareView(allRect.width())
        val sep = (allRect.bottom - typeHeight) - xDrawer.xAxisHeight
        xBarRect.set(allRect.left, sep, allRect.right, allRect.bottom - typeHeight)
        yBarRect.set(allRect.left, allRect.top, allRect.left + xDrawer.yAxisWidth, xBarRect.top)
        // The plot area spans the full width, so it includes the y-axis column.
        barRect.set(allRect.left, allRect.top, allRect.right, xBarRect.top)
    }

    /**
     * Never calls super and always returns true, so child views get no touch events.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                hidingTip = lineDrawer.isTipTouched(event.x, event.y)
                if (hidingTip) {
                    touchPointF.set(0f, 0f)
                } else {
                    touchPointF.x = event.x
                    touchPointF.y = event.y
                }
                postInvalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                if (hidingTip) return true

                touchPointF.x = event.x
                touchPointF.y = event.y
                postInvalidate()
            }

            MotionEvent.ACTION_UP -> {
                // 如果正在点击Tip，就不执行Item点击事件
                if (hidingTip) {
                    hidingTip = false
                    return true
                } else {
                    touchPointF.x = event.x
                    touchPointF.y = event.y

                    // 判断点击范围
                    typeDrawer.isItemClick(touchPointF, typeRect)?.let {
                        ChartUtils.log("点击TYPE:${it.name}")
                        it.isShow = !it.isShow
                    }

                    // 判断点击范围
                    typeDrawer.isAvgClick(touchPointF, typeRect)?.let {
                        ChartUtils.log("点击TYPE:${it.name}")
                        it.isShow = !it.isShow
                    }

                    // Runs on every tap-up outside the tip, even with no legend hit; filter keeps
                    // the full lists' order.
                    daraShowList.clear()
                    avgShowList.clear()
                    daraShowList.addAll(dataList.filter { it.isShow })
                    avgShowList.addAll(avgList.filter { it.isShow })
                    postInvalidate()
                }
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

    /**
     * 重新加载
     */
    fun reload() {
        ChartUtils.log("reload")
        typeDrawer.reload()
        xDrawer.reload()
        lineDrawer.reload()
        postInvalidate()
    }

    /**
     * 配置参数
     */
    fun setConfig(config: ChartConfig) {
        this.config.copy(config)
        postInvalidate()
    }

    fun setFocusInfo(call: ((item: LineDataItem, avgList: List<AvgTouchItem>) -> String)? = null) {
        lineDrawer.setFocusInfo(call)
    }

    /**
     * 设置数据源
     */
    fun setData(list: List<LineData>, avgs: List<AvgGroup>? = null) {
        dataList.clear()
        dataList.addAll(list)

        // Every passed series is shown here whatever its isShow flag is; filtering on isShow waits
        // for the next tap-up.
        daraShowList.clear()
        daraShowList.addAll(list)

        avgList.clear()
        avgShowList.clear()

        touchPointF.set(0f, 0f)

        // With null, both average lists stay empty.
        if (avgs != null) {
            avgList.addAll(avgs)
            avgShowList.addAll(avgs)
        }
        postInvalidate()
    }
}
