package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.databinding.LayoutCsptPkTrendViewBinding
import unnamed.CornerHolder
import unnamed.CsptPKTrendItemView
import unnamed.DateAxisValueFormatter
import unnamed.IndicatorBarUpdater
import unnamed.SortComparator
import unnamed.formatValue
import unnamed.gj2
import unnamed.k11
import unnamed.m11
import unnamed.r60

class CsptPKTrendView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutCsptPkTrendViewBinding.inflate(LayoutInflater.from(context), this, true)
    val greenColor = Color.parseColor("#7AAB2D")
    val orangeColor = Color.parseColor("#F3A830")
    
    fun setInfo(result: CsptPkInfo) {
        binding.apply {
            titleTxv.text = result.timeTrendComparison?.title
            // Uses L/100KM when the consumption indicator or its unit is missing.
            unitTxv.text =  "能耗  ${result.consumptionIndicator?.unit ?: "L/100KM"}"
            // With a single car, firstOrNull and lastOrNull return the same car, so both labels
            // show the same name.
            car1Txv.text = result.cars?.firstOrNull()?.name
            car2Txv.text = result.cars?.lastOrNull()?.name
            lineChart.apply {
                description.a = false
                setTouchEnabled(true)
                setDrawGridBackground(false)
                legend.a = false
                xAxis.apply {
                    y = 2
                    a(8f)
                    l = false
                    //设置标签可见的数量
                    i = 7
                    //设置2个网格线及标签之间的最小间隔
                    j = 2.592E6f
                    k = true
                    e = DateAxisValueFormatter(1)
                }
                axisLeft.apply {
                    //设置标签可见的数量
                    i = 4
                    a(8f)
                    m = false
                    o = DashPathEffect(floatArrayOf(10f, 5f), 0f)
                    e = DateAxisValueFormatter(2)
                }
                axisRight.a = false
                val colors = arrayOf(greenColor, orangeColor)
                val data = mutableListOf<m11>()
                // Index 0 and 1 map to the first and last account. take(2) below keeps the index
                // within this array. With one account, both lines get the same name.
                val names = arrayOf(result.accounts?.firstOrNull()?.name, result.accounts?.lastOrNull()?.name)
                // one line for each of the first two accounts
                result.timeTrendComparison?.trends?.take(2)?.forEachIndexed { index, map ->
                    val entryList = mutableListOf<r60>()
                    // Each map becomes one line. Entries are sorted before they are added, and
                    // each map key becomes the x value through toLong().toFloat().
                    map.entries.sortedWith(SortComparator(11)).forEach { entry ->
                        entryList.add(r60(entry.value.toFloat()).also {
                            it.b = entry
                            it.c = entry.key.toLong().toFloat()
                        })
                    }
                    m11(entryList, names[index]).apply {
                        k = false
                        j = false
                        i(colors[index])
                        J = false
                        k(1f)
                        m = gj2.c(9f)
                        x = DashPathEffect(floatArrayOf(10f, 5f), 0f)
                        B = false
                        C = 3
                        I = CornerHolder(this@CsptPKTrendView)
                        data.add(this)
                    }
                }
                this.data = k11(data)
                g()
                invalidate()
            }
            // maxValue is the largest per-indicator sum of values and is the common scale for
            // every bar. For example, values [3, 5] and [4, 6] give 10.0. It stays 0.0 when there
            // are no indicators.
            var maxValue = 0.0
            result.timeTrendComparison?.let {
                it.indicators?.let { list ->
                    maxValue = list.maxOf { o -> o.values?.sum() ?: 0.0 }
                }
            }
            result.timeTrendComparison?.let {
                it.indicators?.forEach { subject ->
                    val itemView = CsptPKTrendItemView(context)
                    // Rows are appended and never cleared, so a repeated setInfo call duplicates
                    // them.
                    indicatorLay.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    itemView.binding.apply {
                        i1Txv.text = subject.name
                        i3STxv.text = subject.values?.firstOrNull()?.formatValue(true)
                        i4STxv.text = subject.values?.lastOrNull()?.formatValue(true)
                        // A null or non-positive first change switches to the last change in red
                        // text. A positive first change is shown in green. Both branches prefix
                        // "+".
                        var updateValue: Int? = subject.changes?.firstOrNull()
                        if (updateValue?.let { it <= 0 } != false) {
                            updateValue = subject.changes?.lastOrNull()
                            i2Txv.text = updateValue?.let { "+$it" }
                            i2Txv.setTextColor(itemView.resources.getColor(R.color.red_color))
                        } else {
                            i2Txv.text = updateValue?.let { "+$it" }
                            i2Txv.setTextColor(itemView.resources.getColor(R.color.green_color))
                        }
                        // Deferred to a later main-thread message, so it runs after this item has
                        // been added to indicatorLay.
                        maxView.post(IndicatorBarUpdater(itemView, subject, maxValue))
                    }
                }
            }
        }
    }
}
