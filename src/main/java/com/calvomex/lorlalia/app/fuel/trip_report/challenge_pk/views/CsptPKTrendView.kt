/*
 * Draws the time-trend comparison for two sides. At the top is a smoothed line chart with one
 * green and one orange line. Below it is one row per indicator that shows both values, a signed
 * score and a bar. Chart data comes from up to two maps of x key to value, and rows come from the
 * indicator list. The largest per-indicator value sum is computed before any row is built and is
 * handed to every row's bar updater.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.databinding.LayoutCsptPkTrendViewBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import unnamed.CsptPKTrendItemView
import unnamed.DateAxisValueFormatter
import unnamed.IndicatorBarUpdater
import unnamed.SortComparator
import unnamed.formatDecimal

class CsptPKTrendView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutCsptPkTrendViewBinding.inflate(LayoutInflater.from(context), this, true)
    val greenColor = Color.parseColor("#7AAB2D")
    val orangeColor = Color.parseColor("#F3A830")
    
    fun setInfo(result: CsptPkInfo) {
        binding.apply {
            titleTxv.text = result.timeTrendComparison?.title
            // Falls back to L/100KM when the kernel indicator or its unit is missing.
            unitTxv.text =  "能耗  ${result.kernalIndicator?.unit ?: "L/100KM"}"
            // The first and last car fill the two legend labels, so with a single car both labels
            // show the same name.
            car1Txv.text = result.cars?.firstOrNull()?.name
            car2Txv.text = result.cars?.lastOrNull()?.name
            lineChart.apply {
                description.isEnabled = false
                setTouchEnabled(true)
                setDrawGridBackground(false)
                legend.isEnabled = false
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    textSize = 8f
                    setDrawGridLines(false)
                    //设置标签可见的数量
                    labelCount = 7
                    //设置2个网格线及标签之间的最小间隔
                    granularity = 2.592E6f
                    isGranularityEnabled = true
                    valueFormatter = DateAxisValueFormatter(1)
                }
                axisLeft.apply {
                    //设置标签可见的数量
                    labelCount = 4
                    textSize = 8f
                    setDrawAxisLine(false)
                    enableGridDashedLine(10f, 5f, 0f)
                    valueFormatter = DateAxisValueFormatter(2)
                }
                axisRight.isEnabled = false
                // Index 0 of colors and names belongs to the first side and index 1 to the second.
                // The take(2) below keeps the index inside these two-element arrays.
                val colors = arrayOf(greenColor, orangeColor)
                val data = mutableListOf<LineDataSet>()
                val names = arrayOf(result.accounts?.firstOrNull()?.nickName, result.accounts?.lastOrNull()?.nickName)
                // one line for each of the first two accounts
                result.timeTrendComparison?.trend_data?.take(2)?.forEachIndexed { index, map ->
                    val entryList = mutableListOf<Entry>()
                    // Each map becomes one line. Entries are sorted before they are added, and
                    // each map key becomes the x value through toLong().toFloat().
                    // A missing value is drawn as 0.
                    map?.entries?.sortedWith(SortComparator(11))?.forEach { entry ->
                        entryList.add(Entry(entry.key.toLong().toFloat(), entry.value ?: 0f, entry))
                    }
                    LineDataSet(entryList, names[index]).apply {
                        setDrawIcons(false)
                        setDrawValues(false)
                        color = colors[index]
                        setDrawCircles(false)
                        lineWidth = 1f
                        valueTextSize = 9f
                        enableDashedHighlightLine(10f, 5f, 0f)
                        setDrawFilled(false)
                        mode = LineDataSet.Mode.CUBIC_BEZIER
                        // Fills down to the left axis' minimum.
                        fillFormatter = IFillFormatter { _, _ -> lineChart.axisLeft.axisMinimum }
                        data.add(this)
                    }
                }
                // Replaces any earlier chart data. notifyDataSetChanged and invalidate then make
                // the chart recompute its ranges and redraw.
                this.data = LineData(data)
                notifyDataSetChanged()
                invalidate()
            }
            // maxValue is the largest sum of one indicator's values and serves as the common scale
            // for all bars. For example, values [3, 5] and [2, 9] give sums 8 and 11, so maxValue
            // is 11. A null value list counts as 0, and with no indicators maxValue stays 0.
            var maxValue = 0.0
            result.timeTrendComparison?.let {
                it.indicators?.let { list ->
                    maxValue = list.maxOfOrNull { o -> o.values?.sum() ?: 0.0 } ?: 0.0
                }
            }
            result.timeTrendComparison?.let {
                it.indicators?.forEach { subject ->
                    val itemView = CsptPKTrendItemView(context)
                    indicatorLay.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    itemView.binding.apply {
                        i1Txv.text = subject.name
                        i3STxv.text = subject.values?.firstOrNull()?.formatDecimal(2, true)
                        i4STxv.text = subject.values?.lastOrNull()?.formatDecimal(2, true)
                        var updateValue: Int? = subject.scores?.firstOrNull()
                        // This branch runs when the first score is null or not above 0, and it
                        // shows the last score in red. Otherwise the first score is shown in
                        // green. For example, scores [0, 4] show +4 in red, and [3, 1] show +3 in
                        // green.
                        if (updateValue?.let { it <= 0 } != false) {
                            updateValue = subject.scores?.lastOrNull()
                            i2Txv.text = updateValue?.let { "+$it" }
                            i2Txv.setTextColor(itemView.resources.getColor(R.color.red_color))
                        } else {
                            i2Txv.text = updateValue?.let { "+$it" }
                            i2Txv.setTextColor(itemView.resources.getColor(R.color.green_color))
                        }
                        // The bar update is posted, so it runs later on the UI thread after this
                        // method returns, using the shared maxValue as its scale.
                        maxView.post(IndicatorBarUpdater(itemView, subject, maxValue))
                    }
                }
            }
        }
    }
}
