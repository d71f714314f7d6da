/*
 * Draws a donut-style pie chart with a legend strip along the bottom, and lets touches focus a
 * slice or toggle legend items. setData wraps each PieData in a PieInfo. Every onDraw first runs
 * initRect, which lays out the rectangles, sums the visible values, gives each visible slice its
 * angles and picks the slice under the last touch. onDraw then draws the legend, the slices, the
 * center disc and the focused slice's tip, in that order. dispatchTouchEvent only stores the touch
 * point and toggles visibility, so all hit testing happens on the next draw.
 */
package com.calvomex.chart.pie

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.calvomex.chart.utils.ChartFloatDraw
import com.calvomex.chart.utils.ChartUtils
import com.calvomex.chart.utils.TEXT_SIZE_LARGE
import com.calvomex.chart.utils.TEXT_SIZE_NORMAL
import com.calvomex.chart.utils.dp2px
import com.calvomex.chart.utils.getChartCenterTextColor
import com.calvomex.chart.utils.getChartXYValueTextColor
import com.calvomex.chart.utils.getTipBackgroundColor

import kotlin.math.min

class PieChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Mutated in place by setData rather than replaced, so the list object handed to TypeDrawer
     * stays the one that is drawn and toggled.
     */
    internal val dataList = mutableListOf<PieInfo>()

    private val typeDrawer by lazy {
        TypeDrawer(context, dataList)
    }

    private val piePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pieFocusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerTextPaint = TextPaint()
    private val dataTextPaint = TextPaint()

    /**
     * Last touch position in view coordinates; (0,0) stands for no touch, because
     * PieUtils.calculateRotate returns null for it.
     */
    private val touchPointF = PointF()
    /**
     * Circle center from the previous initRect pass; the hit test reads it before it is refreshed.
     */
    private val centerPointF = PointF()

    private var sumValue = 0f
    /**
     * Slice under touchPointF, recomputed in each initRect; it stays set after the finger lifts
     * because the touch point is kept.
     */
    private var currentFocusPie: PieInfo? = null

    /**
     * Degrees clockwise from the positive x axis at which the first visible slice begins.
     */
    private var startAngle = 45f
    /**
     * Hole diameter as a fraction of the focus circle diameter.
     */
    private val centerSpaceRatio = 0.75f

    /**
     * Pixel width of the ring between the slice circle and the larger focus circle; also used as
     * the glow radius.
     */
    private var focusWidth = 0f
    private var xOffset_Info = 0f
    private var yOffset_Info = 0f

    private val allRectF: RectF
    private val circleFocusRectF: RectF
    private val circleRectF: RectF
    private val centerRectF: RectF

    /**
     * Optional center text, given the visible total; the default is the total truncated to an
     * integer.
     */
    var centerTextBuild: ((Float) -> SpannableString)? = null
    /**
     * Optional tip text, given the focused slice and its share in percent; the default is the
     * slice name.
     */
    var floatTextBuild: ((PieData, Float) -> SpannableString)? = null

    private val typeRect: RectF

    init {
        // Software layer, under which the paint shadow layers used for the slice glow also apply
        // to arcs.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
        focusWidth = dp2px(context, 8f)
        xOffset_Info = dp2px(context, 10f)
        yOffset_Info = dp2px(context, 5f)

        piePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        pieFocusPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        centerTextPaint.apply {
            textSize = context.TEXT_SIZE_LARGE
            color = getChartCenterTextColor(context)
            isAntiAlias = true
        }

        dataTextPaint.apply {
            textSize = context.TEXT_SIZE_NORMAL
            color = getChartXYValueTextColor(context)
            isAntiAlias = true
        }

        allRectF = RectF()
        circleFocusRectF = RectF()
        circleRectF = RectF()
        centerRectF = RectF()
        typeRect = RectF()
    }

    /**
     * Covers the middle of the slices with a disc in the tip background color and centers the
     * total text on it.
     */
    private fun drawCenterText(canvas: Canvas) {
        piePaint.color = getTipBackgroundColor(context)
        // The radius is reset to 0 because piePaint is shared and still carries the glow from the
        // last slice drawn.
        piePaint.setShadowLayer(0f, 0f, 0f, getTipBackgroundColor(context))
        canvas.drawArc(
            centerRectF, 0f, 360f, true, piePaint
        )

        val info = centerTextBuild?.invoke(sumValue) ?: SpannableString(sumValue.toInt().toString())
        // Laid out at the hole width with centered alignment, so the alignment does the horizontal
        // centering and the translate mainly centers vertically.
        val nameLayout = StaticLayout(
            info,
            centerTextPaint,
            centerRectF.width().toInt(),
            Layout.Alignment.ALIGN_CENTER,
            1f,
            0f,
            true
        )
        val infoW = nameLayout.width
        val infoH = nameLayout.height

        canvas.save()
        canvas.translate(
            circleFocusRectF.centerX() - infoW / 2f, circleFocusRectF.centerY() - infoH / 2f
        )
        nameLayout.draw(canvas)
        canvas.restore()
    }

    private fun drawFocusPie(canvas: Canvas) {
        (currentFocusPie ?: return).also {
            // Share in percent: a value of 3 out of a visible total of 4 gives 75.
            val proportion = if (sumValue > 0) {
                it.data.value * 100f / sumValue
            } else {
                0f
            }
            val info =
                floatTextBuild?.invoke(it.data, proportion) ?: SpannableString(it.data.name)
            // Drawn last so the tip sits above the slices and the center disc; it gets the touch
            // point, allRectF and the slice color.
            ChartFloatDraw.drawTextWithBorder(
                context, canvas, info, dataTextPaint, allRectF, touchPointF, it.data.color
            )
        }
    }

    /**
     * Fills each visible slice on the inner circle with a glow in its own color. The focused slice
     * also gets an arc on the wider focus circle, in its color passed through colorWithAlpha with
     * 0.35, which covers the ring around it.
     */
    private fun drawPieData(canvas: Canvas) {
        dataList.filter { it.isShow }.forEachIndexed { _, info ->
            piePaint.color = info.data.color
            piePaint.setShadowLayer(focusWidth * 2, 0f, 0f, info.data.color)
            pieFocusPaint.setShadowLayer(focusWidth, 0f, 0f, info.data.color)

            canvas.drawArc(circleRectF, info.startAngle, info.sweepAngle, true, piePaint)
            if (info == currentFocusPie) {
                pieFocusPaint.color = ChartUtils.colorWithAlpha(info.data.color, 0.35f)
                canvas.drawArc(
                    circleFocusRectF, info.startAngle, info.sweepAngle, true, pieFocusPaint
                )
            }
        }
    }

    private fun initRect(canvas: Canvas) {
        allRectF.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingRight,
            height.toFloat() - paddingBottom
        )
        // prepareView returns the legend height for this width; the legend takes that strip at the
        // bottom of the padded area.
        val typeHeight = typeDrawer.prepareView(allRectF.width())
        typeRect.set(
            allRectF.left, allRectF.bottom - typeHeight, allRectF.right, allRectF.bottom
        )

        // Uses centerPointF from the previous pass; on the first draw it is still (0,0), so rotate
        // is null and no slice gets focus.
        val rotate = PieUtils.calculateRotate(centerPointF, touchPointF)
        val dis = ChartUtils.distance(centerPointF, touchPointF)

        //计算总共的量
        sumValue = 0f
        // Hidden slices are left out, so the visible ones always share the full 360 degrees.
        dataList.filter { it.isShow }.forEachIndexed { i, info ->
            sumValue += info.data.value
        }

        if (sumValue <= 0f) return//无数据不画
        var sTemp = startAngle
        currentFocusPie = null

        //计算各块的角度，并找出触摸点所在的块
        dataList.filter { it.isShow }.forEachIndexed { i, info ->
            info.startAngle = sTemp
            // With visible values 1 and 3 and startAngle 45, the first slice spans 45 to 135 and
            // the second 135 to 405; sweeps past 360 are handled by PieInfo.isInPie.
            info.sweepAngle = info.data.value * 360f / sumValue
            sTemp += info.sweepAngle
            // A touch on an edge shared by two slices matches both; the later slice wins because
            // it is assigned last.
            if (null != rotate && info.isInPie(rotate)) {
                currentFocusPie = info
            }
        }

        // Focus circle diameter is 80% of the smaller free side, after the ring on both sides and
        // the legend. A 600x700 area with ring 20 and legend 100 gives min(560, 560) * 0.8 = 448,
        // so the slice circle is 408 wide and the hole 336.
        val baseWH = min(
            allRectF.width() - focusWidth * 2, allRectF.height() - focusWidth * 2 - typeHeight
        ) * .8f
        // Centered horizontally in the area and vertically in the height left above the legend.
        circleFocusRectF.set(
            allRectF.centerX() - baseWH / 2f,
            (allRectF.height() - typeHeight - baseWH) / 2f,
            allRectF.centerX() + baseWH / 2f,
            (allRectF.height() - typeHeight + baseWH) / 2f
        )
        circleRectF.set(
            circleFocusRectF.left + focusWidth,
            circleFocusRectF.top + focusWidth,
            circleFocusRectF.right - focusWidth,
            circleFocusRectF.bottom - focusWidth
        )

        val centerWidth = circleFocusRectF.width() * centerSpaceRatio
        centerRectF.set(
            circleFocusRectF.centerX() - centerWidth / 2f,
            circleFocusRectF.centerY() - centerWidth / 2f,
            circleFocusRectF.centerX() + centerWidth / 2f,
            circleFocusRectF.centerY() + centerWidth / 2f
        )
        // Touches inside the hole (closer than 168 in the example) or beyond the focus circle
        // radius (224) focus nothing; a touch on the ring around a slice still focuses it.
        if (dis < centerWidth / 2) {
            currentFocusPie = null
        }
        if (dis > baseWH / 2f) {
            currentFocusPie = null
        }
        // Stored for the hit test of the next pass.
        centerPointF.set(circleFocusRectF.centerX(), circleFocusRectF.centerY())
    }

    /**
     * Consumes every event. Down and move only record the point; up also toggles the legend item
     * under it, which hides or shows that slice. Other actions return before the redraw.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchPointF.set(event.x, event.y)
            }

            MotionEvent.ACTION_UP -> {
                touchPointF.set(event.x, event.y)
                typeDrawer.isItemClick(touchPointF, typeRect)?.also {
                    it.isShow = !it.isShow
                }
            }

            else -> return true
        }
        postInvalidate()
        return true
    }

    /**
     * initRect must run first, because every drawing step reads the rectangles, sumValue and
     * currentFocusPie that it sets.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        initRect(canvas)

        typeDrawer.draw(canvas, typeRect)

        if (sumValue > 0) {
            drawPieData(canvas)
            drawCenterText(canvas)
            drawFocusPie(canvas)
        } else {
            drawCenterText(canvas)
        }
    }

    /**
     * Re-reads both text colors from the chart color helpers and redraws; otherwise these paint
     * colors are fixed at construction.
     */
    fun reload() {
        centerTextPaint.color = getChartCenterTextColor(context)
        dataTextPaint.color = getChartXYValueTextColor(context)
        postInvalidate()
    }

    /**
     * Resets the touch to (0,0) so that no slice is focused until the next touch.
     */
    fun setData(list: List<PieData>) {
        dataList.clear()
        dataList.addAll(list.map { PieInfo(it) })
        touchPointF.set(0f, 0f)
        postInvalidate()
    }

    /**
     * Does not redraw; the new angle takes effect on the next draw.
     */
    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
    }
}
