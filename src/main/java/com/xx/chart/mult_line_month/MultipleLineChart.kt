/*
 * A FrameLayout view that draws several series as curved lines over day-of-year x values, with a
 * tappable legend along the bottom. setData fills two lists: dataList holds every series and feeds
 * the legend drawer, while daraShowList holds only the visible series. The axis drawer and the
 * line drawer share daraShowList as the same list object. Each onDraw recomputes the layout
 * rectangles and then draws the legend, the axes and the lines, in that order, using the touch
 * point stored in touchPointF. Touches both pick the focused point and toggle series through the
 * legend.
 */
package com.xx.chart.mult_line_month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.text.SpannableString
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.xx.chart.utils.ChartUtils

class MultipleLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    internal val dataList = ArrayList<LineData>()
    internal val daraShowList = ArrayList<LineData>()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // A background drawable also makes the FrameLayout call onDraw, which a ViewGroup
        // otherwise skips.
        setBackgroundColor(Color.TRANSPARENT)
    }

    private val typeDrawer: MultipleTypeDrawer by lazy { MultipleTypeDrawer(context, dataList) }
    /**
     * Creating this also creates xDrawer. Both hold daraShowList itself, so clearing and refilling
     * that list changes what they draw without rebuilding them.
     */
    private val lineDrawer: MultipleLineDrawer by lazy { MultipleLineDrawer(context, daraShowList, xDrawer) }
    internal val xDrawer: MultipleXYDrawer by lazy { MultipleXYDrawer(context, daraShowList) }

    private val touchPointF = PointF()
    private val allRect = RectF()
    private val barRect = RectF()
    private val xBarRect = RectF()
    private val yBarRect = RectF()
    private val typeRect = RectF()

    /**
     * Splits the padded area from the bottom up: the legend strip, the x-axis strip above it, and
     * the plot area above that, with the y-axis strip as the left part of the plot area. For
     * example, height 400 with no padding, a legend of 40 and an x axis of 30 gives typeRect
     * 360..400, xBarRect 330..360 and barRect 0..330.
     */
    private fun initRect(canvas: Canvas) {
        allRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), width.toFloat() - paddingRight, height.toFloat() - paddingBottom)
        val typeViewHeight = typeDrawer.prepareView(allRect.width())
        typeRect.set(allRect.left, allRect.bottom - typeViewHeight, allRect.right, allRect.bottom)

        xDrawer.prepareView(allRect.width())
        val xTop = allRect.bottom - typeViewHeight - xDrawer.xAxisHeight
        val xBottom = allRect.bottom - typeViewHeight
        val yRight = allRect.left + xDrawer.yAxisWidth

        xBarRect.set(allRect.left, xTop, allRect.right, xBottom)
        yBarRect.set(allRect.left, allRect.top, yRight, xBarRect.top)
        barRect.set(allRect.left, allRect.top, allRect.right, xBarRect.top)
    }

    /**
     * Consumes every event without calling super. Only down, move and up store the touch and
     * redraw; other actions return with no redraw.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchPointF.x = event!!.x
                touchPointF.y = event.y
            }
            MotionEvent.ACTION_UP -> {
                touchPointF.x = event!!.x
                touchPointF.y = event.y
                // A legend hit on release flips that series' isShow. The visible list is rebuilt
                // after every release, hit or not, and keeps the order of dataList.
                typeDrawer.isItemClick(touchPointF, typeRect)?.let {
                    ChartUtils.log("点击TYPE:${it.name}")
                    it.isShow = !it.isShow
                }
                daraShowList.clear()
                daraShowList.addAll(dataList.filter { it.isShow })
            }
            else -> return true
        }
        postInvalidate()
        return true
    }

    /**
     * The line drawer maps values using the axis drawer's xLeft, xRight, yTop and yBottom and its
     * min and max values.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initRect(canvas)
        // 图例
        typeDrawer.draw(canvas, typeRect)
        // x y轴
        xDrawer.draw(canvas, xBarRect, yBarRect, allRect)
        // 线条
        lineDrawer.draw(canvas, barRect, touchPointF)
    }

    /**
     * Lets each drawer refresh its state, where the line drawer re-reads its tip text color, then
     * redraws.
     */
    fun reload() {
        typeDrawer.reload()
        xDrawer.reload()
        lineDrawer.reload()
        postInvalidate()
    }

    /**
     * Both lists get every series, so all series start in the shown list whatever their isShow
     * flags say. Resetting the touch to (0,0) clears any focused point, because the line drawer
     * treats (0,0) as no touch.
     */
    fun setData(list: List<LineData>) {
        dataList.clear()
        dataList.addAll(list)
        daraShowList.clear()
        daraShowList.addAll(list)
        touchPointF.set(0F, 0F)
        postInvalidate()
    }

    /**
     * 弹窗
     */
    fun setFloatTextBuild(textBuild: ((LineDataItem) -> SpannableString?)? = null) {
        // A null builder, or a builder that returns null, draws no popup.
        lineDrawer.setFloatTextBuild(textBuild)
    }
}
