/*
 * Draws grouped profit bars straight onto the canvas. setData keeps only the ProfitData rows,
 * stores the three series colours and calls invalidate. onDraw then works out the legend strip,
 * the plotting band and the label strip from the three show flags. One scale places the largest
 * positive value above a shared zero line and the largest negative value below it, so bars grow up
 * or down from that line.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.ProfitData
import kotlin.math.abs
import kotlin.math.max

/**
 * The car profit comparison chart: per month (or year) three bars side by side, expense, income
 * and profit, in the three colours the report gives; a negative profit goes below the zero line.
 * [showIndicatorVisible] draws the legend at the top, [showXAxis] the labels under the bars,
 * [showYAxis] the zero line.
 */
class CompareChartView(context: Context) : View(context) {
    var showIndicatorVisible = false
    var showXAxis = true
    var showYAxis = true

    private var rows: List<ProfitData> = emptyList()
    /**
     * These are the defaults until setData replaces them; drawLegend reads the same array, so the
     * legend and the bars always match.
     */
    private val colors = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 10f * context.resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    /** Shows [list] (ProfitData rows; other items are skipped) in the expense, income and profit colours. */
    fun setData(list: List<Any?>, expenseColor: Int, incomeColor: Int, profitColor: Int) {
        rows = list.filterIsInstance<ProfitData>()
        colors[0] = expenseColor
        colors[1] = incomeColor
        colors[2] = profitColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        // This is the height of one text row plus padding, which is reserved for the legend at the
        // top and the labels at the bottom.
        val textH = textPaint.textSize + 4 * density
        val top = if (showIndicatorVisible) textH + 4 * density else 4 * density
        val bottom = height - (if (showXAxis) textH else 4 * density)
        if (showIndicatorVisible) drawLegend(canvas, textH)
        if (rows.isEmpty() || bottom <= top) return
        val values = rows.map { floatArrayOf(it.getExpense(), it.getIncome(), it.getProfit()) }
        // Worked example: values 100, 300 and -200 give maxUp 300, maxDown 200 and range 500. With
        // top 10 and bottom 110, zeroY is 10 + 100*300/500 = 70, so the 300 bar spans 10 to 70 and
        // the -200 bar spans 70 to 110.
        val maxUp = max(values.maxOf { v -> v.maxOf { max(it, 0f) } }, 0f)
        val maxDown = max(values.maxOf { v -> v.maxOf { max(-it, 0f) } }, 0f)
        // All-zero data would divide by zero; a range of 1 keeps every height at 0 and puts the
        // zero line at top.
        val range = if (maxUp + maxDown > 0f) maxUp + maxDown else 1f
        val zeroY = top + (bottom - top) * maxUp / range
        val groupW = width.toFloat() / rows.size
        // Half a bar of margin on each side plus three bars fill the group: 0.5 + 3 + 0.5 = 4 bar
        // widths.
        val barW = groupW / 4f
        values.forEachIndexed { i, v ->
            val left = groupW * i + barW / 2f
            for (k in 0..2) {
                paint.color = colors[k]
                val h = (bottom - top) * abs(v[k]) / range
                val x = left + barW * k
                // Each bar covers 0.9 of its slot, which leaves a gap before the next bar.
                if (v[k] >= 0f) canvas.drawRect(x, zeroY - h, x + barW * 0.9f, zeroY, paint)
                else canvas.drawRect(x, zeroY, x + barW * 0.9f, zeroY + h, paint)
            }
            if (showXAxis) canvas.drawText(rows[i].getWhenX() ?: "", groupW * i + groupW / 2f, height - 4 * density, textPaint)
        }
        if (showYAxis) {
            paint.color = Color.LTGRAY
            canvas.drawLine(0f, zeroY, width.toFloat(), zeroY, paint)
        }
    }

    private fun drawLegend(canvas: Canvas, textH: Float) {
        val labels = arrayOf("支出", "收入", "盈利")
        val slot = width / 3f
        val box = textPaint.textSize * 0.8f
        for (k in 0..2) {
            val cx = slot * k + slot / 2f
            paint.color = colors[k]
            // The colour square sits left of the slot centre; the label is centred half a box to
            // the right, and its baseline offset roughly centres it in the strip.
            canvas.drawRect(cx - box * 2, textH / 2f - box / 2f, cx - box, textH / 2f + box / 2f, paint)
            canvas.drawText(labels[k], cx + box / 2f, textH / 2f + textPaint.textSize / 3f, textPaint)
        }
    }
}
