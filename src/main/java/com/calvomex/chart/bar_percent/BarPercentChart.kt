/*
 * Draws a percentage-style bar chart with optional reference lines and an average line, using a
 * software layer. setBarData fills the shared data and line lists in place, and setConfig copies
 * into the shared config; the lazily created axis, bar and line drawers hold these same objects.
 * Each onDraw lays out three rectangles from the axis drawer's measured sizes, then draws the
 * axes, bars, lines, average and focus in that order. Every down, move or up event stores the
 * touch position and requests a redraw, so the focus follows the finger and stays after it lifts.
 */
package com.calvomex.chart.bar_percent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.calvomex.chart.utils.ChartConfig

import kotlin.math.max

/**
 * 用进度表示的柱图
 */
class BarPercentChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //是否顶部图标仅显示年份
    private var xOnlyShowYear = false

    //柱图参数
    private val dataList = ArrayList<BarPercentChipItem>()
    /**
     * Reference-line data passed to lineDrawer; setBarData refills it in place so the drawer keeps
     * seeing current contents.
     */
    private val lineList = ArrayList<BarAvgLine>()

    //配置
    private val config = ChartConfig()

    //x y轴绘制
    private val xYDrawer by lazy { BRXYPercentDrawer(context, dataList, config) }

    //柱形绘制
    private val barDrawer by lazy { BarPercentDrawer(context, dataList, xYDrawer) }

    //折线部分绘制
    private val lineDrawer by lazy { BRLinePercentDrawer(context, lineList) }

    //饼图区域
    private val piePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //饼图焦点
    private val pieFocusPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //滑动操作点位置
    private val touchPointF = PointF()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)

        piePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        pieFocusPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    //是否显示平均值线
    private var showAverageLine = true
    /**
     * Minimum divisor for the average, e.g. sumValue 60 over 3 bars with avgSize 5 gives 60 / 5 =
     * 12 instead of 20.
     */
    private var avgSize = 0

    //数据展示区域
    private val allRect = RectF()

    //柱形展示区域
    private val barRect = RectF()
    /**
     * xBarRect is the x-axis strip under the bars, and yBarRect is the y-axis strip left of them.
     */
    private val xBarRect = RectF()
    private val yBarRect = RectF()
    /**
     * Recomputed on every draw from the current size and padding; prepareView runs first, then
     * yAxisWidth and xAxisHeight are read to split allRect.
     */
    private fun initRect(canvas: Canvas) {
        allRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            width - paddingRight.toFloat(), height - paddingBottom.toFloat()
        )

        //计算x y区域的位置和绘制
        xYDrawer.prepareView(allRect.width(), xOnlyShowYear)

        //y轴占绘制的宽度
        val temYWidth = xYDrawer.yAxisWidth
        //x轴占绘制的高度
        val temXHeight = xYDrawer.xAxisHeight

        // Example: allRect (0,0,400,300), y width 40, x height 30 gives x strip (40,270,400,300),
        // y strip (0,0,40,270) and bars (40,0,400,270).
        xBarRect.set(allRect.left + temYWidth, allRect.bottom - temXHeight, allRect.right, allRect.bottom)
        yBarRect.set(allRect.left, allRect.top, allRect.left + temYWidth, xBarRect.top)
        barRect.set(allRect.left + temYWidth, allRect.top, allRect.right, xBarRect.top)
    }

    /**
     * Returns true for every event without calling super, so child views get no touches; cancel
     * and other actions leave the stored point unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
                postInvalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
                postInvalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no bars, nothing is drawn, not even lines or the average.
        if (dataList.isEmpty()) return

        initRect(canvas)

        xYDrawer.draw(canvas, xBarRect, yBarRect, allRect)
        barDrawer.draw(canvas, barRect, touchPointF)

        lineDrawer.draw(canvas, xYDrawer, barRect, touchPointF)
        // Uses sumSize and heightPerValue written by barDrawer.draw just above, so it must come
        // after that call.
        if (showAverageLine && barDrawer.sumValue > 0 && barDrawer.sumSize > 0) {
            val avg = barDrawer.sumValue / (max(barDrawer.sumSize, avgSize).toFloat())
            lineDrawer.drawAverage(canvas, barRect, touchPointF, barDrawer.heightPerValue, avg, xYDrawer.minYValue)
        }

        // Drawn last so the highlight and tooltip sit above the lines and average.
        barDrawer.drawFocus(canvas, barRect, touchPointF)
    }

    /**
     * 重新加载数据
     */
    fun reload() {
        xYDrawer.reload()
        barDrawer.reload()
        lineDrawer.reload()

        postInvalidate()
    }

    /**
     * 设置显示平均值线的信息
     * @param drawAvgLine 是否绘制平均值线
     * @param avgSize 计算平均值时的最少个数，平均值 = 总值 / max(数据个数, avgSize)
     */
    fun setAvgLine(drawAvgLine: Boolean, avgSize: Int) {
        // Only stores the values; the change shows on the next redraw.
        this.showAverageLine = drawAvgLine
        this.avgSize = avgSize
    }

    /**
     * 设置展示的数据
     * @param lines 折线展示的数据，比如 总体平均值
     */
    fun setBarData(datas: List<BarPercentChipItem>, lines: List<BarAvgLine>? = null, xOnlyShowYear: Boolean = false) {
        this.xOnlyShowYear = xOnlyShowYear
        // Cleared and refilled rather than replaced because the drawers hold this same list
        // instance.
        dataList.clear()
        dataList.addAll(datas)

        lineList.clear()
        lines?.let {
            lineList.addAll(it)
        }
        postInvalidate()
    }

    /**
     * 初始化配置
     */
    fun setConfig(config: ChartConfig) {
        this.config.copy(config)

        postInvalidate()
    }

    /**
     * 设置柱图焦点信息显示回调
     * @param call
     */
    fun setFocusInfo(call: ((time: Long, item: BarPercentChipItem) -> String?)? = null) {
        barDrawer.setFocusInfo(call)
    }
}
