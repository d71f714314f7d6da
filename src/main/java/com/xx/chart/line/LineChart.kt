/*
 * A FrameLayout that draws a line chart with three lazily built drawers: legend, axes and lines.
 * setData fills the master lists and the visible lists, and the drawers keep references to these
 * same list objects. Each onDraw recomputes the layout from the bottom up: legend at the bottom, x
 * axis above it, plot area above that. Down and move events record the touch point. On up, a
 * legend hit toggles a series' isShow, and the visible lists are rebuilt from the master lists
 * before redrawing.
 */
package com.xx.chart.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.xx.chart.utils.ChartUtils.log

class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avgList = arrayListOf<AvgGroup>()
    private val dataList = arrayListOf<LineData>()
    private val avgShowList = arrayListOf<AvgGroup>()
    /**
     * Visible subsets shared by reference with xDrawer and lineDrawer, so they are cleared and
     * refilled, never reassigned.
     */
    private val daraShowList = arrayListOf<LineData>()

    /**
     * The legend gets the full lists, so hidden series stay listed and can be tapped back on.
     */
    private val typeDrawer by lazy { TypeDrawer(context, dataList, avgList) }
    private val xDrawer by lazy { XYDrawer(context, daraShowList, avgShowList) }
    private val lineDrawer by lazy {
        LineDrawer(
            context, daraShowList,
            avgShowList, xDrawer
        )
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
    }

    private val touchPointF = PointF(0f, 0f)
    private val allRect = RectF(0f, 0f, 0f, 0f)
    private val barRect = RectF(0f, 0f, 0f, 0f)
    private val xBarRect = RectF(0f, 0f, 0f, 0f)
    private val yBarRect = RectF(0f, 0f, 0f, 0f)
    private val typeRect = RectF(0f, 0f, 0f, 0f)
    private fun initRect(canvas: Canvas) {
        allRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width - paddingRight.toFloat(),
            height - paddingBottom.toFloat()
        )
        // Legend height for the current width; the legend occupies the bottom strip of the content
        // area.
        val prepareView = typeDrawer.prepareView(allRect.width())
        typeRect.set(
            allRect.left, allRect.bottom - prepareView,
            allRect.right, allRect.bottom
        )

        // Runs before the axis height and width are read in the next statements.
        xDrawer.prepareView(allRect.width())
        xBarRect.set(
            allRect.left,
            allRect.bottom - prepareView - xDrawer.getXAxisHeight(),
            allRect.right,
            allRect.bottom - prepareView
        )
        yBarRect.set(
            allRect.left, allRect.top,
            allRect.left + xDrawer.getYAxisWidth(), xBarRect.top
        )
        // The plot area spans the full width, including the y-axis strip, and ends where the x
        // axis begins.
        barRect.set(
            allRect.left,
            allRect.top,
            allRect.right,
            xBarRect.top
        )

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Events other than down, move and up are consumed without moving the touch point or
        // redrawing.
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
            }

            // Both hit tests run, so a data series and an average group can each toggle on the
            // same tap.
            MotionEvent.ACTION_UP -> {
                touchPointF.x = event.x
                touchPointF.y = event.y
                val itemClick = typeDrawer.isItemClick(touchPointF, typeRect)
                itemClick?.apply {
                    log("点击TYPE:${this.name}")
                    this.isShow = !this.isShow
                }
                val isAvgClick = typeDrawer.isAvgClick(touchPointF, typeRect)
                isAvgClick?.apply {
                    log("点击TYPE:${this.name}")
                    this.isShow = !this.isShow
                }

                // Visible lists are rebuilt on every up, even when nothing was hit.
                daraShowList.clear()
                avgShowList.clear()

                daraShowList.addAll(dataList.filter { it.isShow })
                avgShowList.addAll(avgList.filter { it.isShow })
            }

            else -> return true
        }
        // Redraws after down and move too, so the line drawer can follow the finger.
        postInvalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Layout is recomputed each frame, so size, padding and legend changes take effect on the
        // next draw.
        initRect(canvas)
        typeDrawer.draw(canvas, typeRect)
        xDrawer.draw(canvas, xBarRect, yBarRect, allRect)
        lineDrawer.draw(canvas, barRect, touchPointF)
    }

    /**
     * Refreshes every drawer's colors and redraws.
     */
    fun reload() {
        log("reload")
        typeDrawer.reload()
        xDrawer.reload()
        lineDrawer.reload()
        postInvalidate()
    }

    fun setFloatTextBuild(floatTextBuilder: ((Long, Float) -> String)? = null) {
        lineDrawer.setFloatTextBuild(floatTextBuilder)
    }

    /**
     * Passing null for avgList clears all average groups.
     */
    fun setData(list: List<LineData>, avgList: List<AvgGroup>? = null) {
        this.dataList.clear()
        this.dataList.addAll(list)
        daraShowList.clear()
        daraShowList.addAll(list)

        this.avgList.clear()
        this.avgShowList.clear()
        // Resets the touch point to the origin so nothing from the old data stays highlighted.
        touchPointF.set(0f, 0f)
        if (avgList != null) {
            this.avgList.addAll(avgList)
            this.avgShowList.addAll(avgList)
        }
        postInvalidate()
    }
}
