/*
 * A custom view that stacks a clickable legend strip, an axis band and a line plot, and recomputes
 * their rectangles on every draw. dataList keeps every series and daraShowList keeps the visible
 * subset. The legend drawer gets the first list, and the line and axis drawers get the second,
 * each as the same list instance. Touch down and move only store the finger position for the focus
 * marker. Release also toggles the legend entry under the finger and rebuilds the visible list
 * before a redraw.
 */
package com.xx.chart.mult_line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.text.SpannableString
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.xx.chart.utils.ChartUtils

class MultipleLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dataList: ArrayList<LineData> = arrayListOf()
    private val daraShowList: ArrayList<LineData> = arrayListOf()

    private val typeDrawer: MultipleTypeDrawer by lazy {
        MultipleTypeDrawer(context, dataList)
    }
    /**
     * Creating lineDrawer also forces xDrawer into existence, because the line drawer reads its
     * axis bounds from it.
     */
    private val lineDrawer: MultipleLineDrawer by lazy {
        MultipleLineDrawer(context, daraShowList, xDrawer)
    }
    internal val xDrawer: MultipleXYDrawer by lazy {
        MultipleXYDrawer(context, daraShowList)
    }

    private val touchPointF = PointF()

    private val allRect = RectF()
    private val barRect = RectF()
    private val xBarRect = RectF()
    private val yBarRect = RectF()
    private val typeRect = RectF()

    init {
        // Giving the FrameLayout a background, even a transparent one, clears its skip-draw flag
        // so that onDraw runs.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Bands are cut from the bottom up. For example, with a height of 500, no padding, a legend
     * height of 40 and an axis height of 30, typeRect spans 460–500, xBarRect spans 430–460, and
     * barRect and yBarRect span 0–430.
     */
    private fun initRect(canvas: Canvas) {
        allRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingRight,
            height.toFloat() - paddingBottom
        )
        val typeHeight = typeDrawer.prepareView(allRect.width())
        typeRect.set(
            allRect.left,
            allRect.bottom - typeHeight,
            allRect.right,
            allRect.bottom
        )
        // prepareView runs before xAxisHeight and yAxisWidth are read below.
        xDrawer.prepareView(allRect.width())
        xBarRect.set(
            allRect.left,
            allRect.bottom - typeHeight - xDrawer.xAxisHeight,
            allRect.right,
            allRect.bottom - typeHeight
        )
        yBarRect.set(
            allRect.left,
            allRect.top,
            allRect.left + xDrawer.yAxisWidth,
            xBarRect.top
        )
        // barRect spans the full width, overlapping the y-axis column, and serves as the touch
        // area and tooltip bound for the line drawer.
        barRect.set(
            allRect.left,
            allRect.top,
            allRect.right,
            xBarRect.top
        )
    }

    /**
     * super is never called, so child views receive no events, and every event is reported as
     * consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
            }
            MotionEvent.ACTION_UP -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
                typeDrawer.isItemClick(touchPointF, typeRect)?.let {
                    ChartUtils.log("点击TYPE:${it.name}")
                    it.isShow = !it.isShow
                }
                // The visible list is rebuilt after every release, whether or not a legend item
                // was hit, and it keeps dataList's order.
                daraShowList.clear()
                daraShowList.addAll(dataList.filter {
                    it.isShow
                })
            }
            else -> return true
        }
        postInvalidate()
        return true
    }

    /**
     * Lines are drawn after the legend and axes so they paint over them.
     */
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
     * Every series starts in daraShowList whatever its isShow value, because filtering happens
     * only on release. The touch point is reset to (0,0), which the line drawer treats as no
     * touch, so no dot is focused.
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
     * Passing null removes the floating text from the focused dot.
     */
    fun setFloatTextBuild(textBuild: ((LineDataItem) -> SpannableString)? = null) {
        lineDrawer.setFloatTextBuild(textBuild)
    }

}
