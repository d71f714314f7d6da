/*
 * Draws a bar chart by splitting the padded view area into three strips: a legend of bar types at
 * the bottom, an x-axis strip above it, and the bar area filling the rest. Each strip is drawn by
 * its own drawer object, and each drawer is handed one of the chart's own lists. setBarData
 * refills those same list objects rather than replacing them. Touch handling stores the last touch
 * point, which every frame passes to the bar and line drawers, and a lift inside the legend
 * toggles that type's visibility. An optional average line is drawn from the bar drawer's totals.
 */
package com.calvomex.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.calvomex.chart.utils.ChartUtils
import kotlin.math.max

class BarChart : FrameLayout {

    /**
     * These factories read the chart's private fields; createBarDrawer reads xDrawer, so creating
     * the bar drawer forces the x drawer to be created first.
     */
    companion object {
        private fun createTypeDrawer(context: Context, barChart: BarChart): TypeDrawer {
            return TypeDrawer(context, barChart.typeList)
        }

        private fun createXDrawer(context: Context, barChart: BarChart): XDrawer {
            return XDrawer(context, barChart.dataList)
        }

        private fun createBarDrawer(context: Context, barChart: BarChart): BarDrawer {
            return BarDrawer(context, barChart.dataList, barChart.xDrawer)
        }

        private fun createLineDrawer(context: Context, barChart: BarChart): LineDrawer {
            return LineDrawer(context, barChart.lineList)
        }
    }

    /**
     * Passed to the x drawer's prepareView on every layout pass, so a change shows on the next
     * draw.
     */
    private var xOnlyShowYear = false
    private val dataList = ArrayList<BarDataByTime>()
    private val typeList = ArrayList<BarType>()
    private val lineList = ArrayList<BarAvgLine>()
    /**
     * Created on first use (onDraw, a touch lift or reload) and bound to typeList from then on.
     */
    private val typeDrawer: TypeDrawer by lazy {
        createTypeDrawer(context, this)
    }
    private val xDrawer: XDrawer by lazy {
        createXDrawer(context, this)
    }
    private val barDrawer: BarDrawer by lazy {
        createBarDrawer(context, this)
    }
    private val lineDrawer: LineDrawer by lazy {
        createLineDrawer(context, this)
    }

    private val piePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val pieFocusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Last touch position, (0,0) until the first touch; it is not cleared on ACTION_UP, so later
     * frames keep receiving it.
     */
    private val touchPointF = PointF()

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Lays the strips out bottom-up from the padded area: e.g. height 600 with no padding, legend
     * 40 and x strip 30 gives typeRect 560–600, xBarRect 530–560 and barRect 0–530.
     */
    private fun initRect(canvas: Canvas) {
        allRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingRight,
            height.toFloat() - paddingBottom
        )
        val typeHeight = typeDrawer.prepareView(allRect.width())
        typeRect.set(allRect.left, allRect.bottom - typeHeight, allRect.right, allRect.bottom)

        // The x strip's height is measured against the full width and stacked directly above the
        // legend.
        val xHeight = xDrawer.prepareView(allRect.width(), xOnlyShowYear)
        xBarRect.set(
            allRect.left, allRect.bottom - typeHeight - xHeight, allRect.right, allRect.bottom - typeHeight
        )

        barRect.set(allRect.left, allRect.top, allRect.right, xBarRect.top)
    }

    private val allRect = RectF()
    private val barRect = RectF()
    private val xBarRect = RectF()
    private val typeRect = RectF()

    init {
        @Suppress("DEPRECATION") setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
        piePaint.apply {
            this.isAntiAlias = true
            this.style = Paint.Style.FILL
        }
        pieFocusPaint.apply {
            this.isAntiAlias = true
            this.style = Paint.Style.FILL
        }
    }

    /**
     * Every event is consumed (true is returned, even for null), so child views and onTouchEvent
     * never receive touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPointF.x = ev.x
                touchPointF.y = ev.y
                postInvalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                touchPointF.x = ev.x
                touchPointF.y = ev.y
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchPointF.x = ev.x
                touchPointF.y = ev.y
                // Hit-tests against typeRect from the last onDraw; before the first draw that rect
                // is still empty.
                val it = typeDrawer.isItemClick(touchPointF, typeRect)
                if (it != null) {
                    ChartUtils.log("点击TYPE:${it.name}")
                    it.isShow = !it.isShow
                }
                postInvalidate()
            }
            else -> {
            }
        }
        return true
    }

    /**
     * With no data it returns before layout, so nothing is drawn and the rects keep their previous
     * values.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList.isEmpty()) {
            return
        }
        this.initRect(canvas)

        //绘制TYPE
        typeDrawer.draw(canvas, typeRect)
        //绘制X轴
        xDrawer.draw(canvas, xBarRect)
        //绘制条目
        barDrawer.draw(canvas, barRect, touchPointF)

        // The bar drawer's height-per-value is passed so the reference lines are drawn with the
        // same factor the bars use.
        lineDrawer.draw(canvas, barRect, touchPointF, barDrawer.getHeightPerValue())

        // Average is sum divided by max(sumSize, avgSize): sum 300 over 3 bars with avgSize 5
        // gives 60, not 100; the positive-size check keeps the divisor above zero.
        if (showAverageLine && barDrawer.getSumValue() > 0f && barDrawer.getSumSize() > 0) {
            val maxSize = max(barDrawer.getSumSize(), avgSize)
            lineDrawer.drawAverage(
                canvas,
                barRect,
                touchPointF,
                barDrawer.getHeightPerValue(),
                barDrawer.getSumValue() / maxSize.toFloat()
            )
        }

        //焦点绘制
        barDrawer.drawFocus(canvas, barRect, touchPointF)
    }

    /**
     * avgSize 0 leaves the divisor as the bar drawer's own count.
     */
    private var showAverageLine: Boolean = true
    private var avgSize = 0

    /**
     * Does not invalidate; the new setting shows on the next redraw.
     */
    fun setAvgLine(drawAvgLine: Boolean, avgSize: Int) {
        this.showAverageLine = drawAvgLine
        this.avgSize = avgSize
    }

    /**
     * Replaces all three lists; passing null lines clears every reference line. addAll copies only
     * references, so toggling a type's isShow changes the caller's BarType objects.
     */
    fun setBarData(
        datas: List<BarDataByTime>,
        types: List<BarType>,
        lines: List<BarAvgLine>? = null,
        xOnlyShowYear: Boolean = false,
    ) {
        this.xOnlyShowYear = xOnlyShowYear
        dataList.clear()
        dataList.addAll(datas)
        typeList.clear()
        typeList.addAll(types)
        lineList.clear()
        lines?.apply {
            lineList.addAll(this)
        }
        postInvalidate()
    }

    /**
     * Forces all four lazy drawers into existence before calling reload on each.
     */
    fun reload() {
        typeDrawer.reload()
        xDrawer.reload()
        barDrawer.reload()
        lineDrawer.reload()
        postInvalidate()
    }

    /**
     * Forwarded unchanged to the bar drawer; null is passed through too.
     */
    fun setFocusInfo(call: ((time: Long, item: BarChipItem, sum: Float) -> String)? = null) {
        barDrawer.setFocusInfo(call)
    }
}
