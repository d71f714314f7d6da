/*
 * A FrameLayout that splits its padded area into a legend strip at the bottom, an x-axis band
 * above it, a y-axis column on the left and a plot area, and hands each area to a drawer object.
 * dataList holds every series, and daraShowList holds those whose isShow is true. The axis and
 * line drawers are given the same daraShowList instance, so refilling it in place changes what
 * they draw. Touches update touchPointF, which onDraw passes to the line drawer to choose a focus
 * point. A touch-up on a legend entry toggles that series.
 */
package com.calvomex.chart.mult_line_time

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.calvomex.chart.utils.ChartUtils

class MultipleLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The legend drawer gets this full list, so hidden series still have a legend entry to tap.
     */
    private val dataList = arrayListOf<LineData>() //传进来的，未筛选的
    /**
     * Rebuilt in place and never replaced, because the axis and line drawers hold this exact
     * instance.
     */
    private val daraShowList = arrayListOf<LineData>() //传进来的，经筛选的
    private val typeDrawer: MultipleTypeDrawer by lazy { MultipleTypeDrawer(context, dataList) }
    private val xDrawer: MultipleXYDrawer by lazy { MultipleXYDrawer(context, daraShowList) }
    private val lineDrawer: MultipleLineDrawer by lazy { MultipleLineDrawer(context, daraShowList, xDrawer) }
    /**
     * True for a gesture that began inside the tip box; its moves and its up are then ignored.
     */
    private var hidingTip = false //隐藏tip时不能给touchPointF赋值

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
    }

    //四个区域
    private val allRect = RectF()
    private val barRect = RectF()
    private val xBarRect = RectF()
    private val yBarRect = RectF()
    private val typeRect = RectF()
    private val touchPointF = PointF()

    private fun initRect(canvas: Canvas) {
        // Example: a 400x300 view with no padding, a legend height of 40 and xAxisHeight 30 gives
        // typeRect y 260..300, xBarRect 230..260, and barRect 0..230 across the full width.
        allRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), width - paddingRight.toFloat(), height - paddingBottom.toFloat())
        val typeHeight = typeDrawer.prepareView(allRect.width())
        typeRect.set(allRect.left, allRect.bottom - typeHeight, allRect.right, allRect.bottom)
        // Must run before xAxisHeight and yAxisWidth are read on the next two lines.
        xDrawer.prepareView(allRect.width())
        xBarRect.set(allRect.left, allRect.bottom - typeHeight - xDrawer.xAxisHeight, allRect.right, allRect.bottom - typeHeight)
        yBarRect.set(allRect.left, allRect.top, allRect.left + xDrawer.yAxisWidth, xBarRect.top)
        // barRect starts at allRect.left, so it overlaps the y-axis column rather than starting
        // after it.
        barRect.set(allRect.left, allRect.top, allRect.right, xBarRect.top)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down inside the current tip box resets the touch point to (0,0), which the
                // line drawer treats as no touch, so the focus and tip vanish on the next draw.
                hidingTip = lineDrawer.isTipTouched(event.x, event.y)
                touchPointF.apply {
                    if (hidingTip) set(0F, 0F) else {
                        x = event.x
                        y = event.y
                    }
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
                // Ending a tip-hiding gesture only clears the flag, so it never toggles a legend
                // entry.
                if (hidingTip) {
                    hidingTip = false
                    return true
                }
                touchPointF.x = event.x
                touchPointF.y = event.y
                // If no legend entry is hit, the touch point keeps the up position, so the focus
                // stays where the finger lifted.
                typeDrawer.isItemClick(touchPointF, typeRect)?.let {
                    ChartUtils.log("点击TYPE:${it.name}")
                    it.isShow = !it.isShow
                }
                daraShowList.clear()
                // Filtering dataList keeps the original series order in the shown list.
                daraShowList.addAll(dataList.filter { it.isShow })
                postInvalidate()
            }
        }
        // Every event is consumed and super is never called, so child views of this layout receive
        // no touches.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Areas are recomputed each frame, so size and legend changes apply on the next draw.
        initRect(canvas)
        typeDrawer.draw(canvas, typeRect)
        xDrawer.draw(canvas, xBarRect, yBarRect, allRect)
        // Drawn last so the lines and focus sit above the axes; the line drawer maps values using
        // the edges and ranges it reads from xDrawer.
        lineDrawer.draw(canvas, barRect, touchPointF)
    }

    fun reload() {
        typeDrawer.reload()
        xDrawer.reload()
        lineDrawer.reload()
        // Of the three reloads, the line drawer's re-reads the tip text color.
        postInvalidate()
    }

    fun setData(list: List<LineData>) {
        dataList.clear()
        dataList.addAll(list)
        daraShowList.clear()
        // Both lists get every given series, and the touch point reset to (0,0) clears any focus.
        daraShowList.addAll(list)
        touchPointF.set(0F, 0F)
        postInvalidate()
    }

    /**
     * 设置点击焦点点数据信息
     * @param call 焦点提示语的构造方法
     */
    fun setFocusInfo(call: ((LineDataItem) -> String)? = null) {
        // Passing null leaves the focus circles but draws no tip box.
        lineDrawer.setFocusInfo(call)
    }
}
