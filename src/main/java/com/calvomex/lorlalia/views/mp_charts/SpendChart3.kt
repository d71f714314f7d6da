/*
 * Charts per-type amounts from an IncomeCalculator's month and year data, with four selectable
 * time ranges. setCalculator loads income types on a worker thread. On the handler it then resets
 * the type lists, rebuilds all four range caches with buildChartData, and shows or hides the view.
 * The check listener only switches between these prebuilt caches. The filter dialog replaces
 * selectedTypes and calls setCalculator again without reloading types.
 */
package com.calvomex.lorlalia.views.mp_charts

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.calvomex.lorlalia.model.IncomeType

import common.app.core.ResIds
import common.app.core.calculator.IncomeCalculator
import common.app.core.data.DataManager
import common.app.core.dialog.FilterDialog
import common.app.utils.ext.Log
import common.app.utils.ext.TAG
import common.app.utils.ext.date
import common.app.utils.ext.getProp
import common.app.utils.ext.setProp
import common.app.utils.ext.toColor
import common.app.utils.ext.toTime
import common.chart.core.util.TimeFormatter
import common.chart.core.view.ChartEntry
import common.chart.core.view.ChartSeries
import common.chart.core.view.ChartView

import java.util.Calendar
import kotlin.concurrent.thread

class SpendChart3 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    BaseChartView(context, attributeSet, style) {
    /**
     * Supplies spendMonthDataMods and spendYearDataMods. While it is null, choosing a range does
     * nothing.
     */
    private var incomeCalculator: IncomeCalculator? = null
    private val chartView by lazy { ChartView(context) }
    /**
     * Filled only by setCalculator, and read by the check listener without any rebuilding.
     */
    private val threeMonthData = ArrayList<ChartSeries>()
    private val halfYearData = ArrayList<ChartSeries>()
    private val oneYearData = ArrayList<ChartSeries>()
    private val allYearsData = ArrayList<ChartSeries>()
    /**
     * Set by showChartData and read by floatTextBuild to choose between a year-only label and a
     * year-month label.
     */
    private var onlyShowYear = false
    /**
     * Holds the loaded types with IncomeType.undefineType added last. selectedTypes is the subset
     * that gets a series.
     */
    private val incomeTypes = ArrayList<IncomeType>()
    private val selectedTypes = ArrayList<IncomeType>()
    private val filterDialog by lazy { FilterDialog(context) }
    /**
     * Receives true when there is nothing to show and false when the chart is shown.
     */
    private var emptyCall: ((Boolean) -> Unit)? = null

    init {
        chartContainer.addView(chartView, -1, -1)
        title = "收入月度统计"
        // the last chosen range is restored, "一年" by default
        setCheckItems(arrayOf("三个月", "半年", "一年", "全部"), getProp(TAG, null)?.toIntOrNull() ?: 2)
        setOnCheckChangeListener {
            Log(this, "setOnCheckChangeListener($it)")
            // The check below uses month data only, so an empty month list shows the empty message
            // even for the all-years range.
            incomeCalculator?.let { cal ->
                if (cal.spendMonthDataMods.isEmpty()) {
                    showEmpty("暂无数据！")
                    return@setOnCheckChangeListener
                }
                setProp(TAG, it.toString())
                when (it) {
                    0 -> showChartData(threeMonthData, false)
                    1 -> showChartData(halfYearData, false)
                    2 -> showChartData(oneYearData, false)
                    else -> showChartData(allYearsData, true)
                }
            }
        }
        findViewById<TextView>(ResIds.filterTxv).isVisible = true
        findViewById<TextView>(ResIds.filterTxv).setOnClickListener {
            // The lists stay empty until setCalculator's posted block runs, so the dialog cannot
            // open before then.
            if (incomeTypes.isEmpty()) return@setOnClickListener
            filterDialog.setTypes(incomeTypes, selectedTypes)
            filterDialog.setOKClick {
                selectedTypes.clear()
                selectedTypes.addAll(it)
                // Rebuilds every range cache with the new selection but keeps the loaded type
                // list.
                setCalculator(incomeCalculator, loadTypes = false)
            }
            filterDialog.show()
        }
        chartView.floatTextBuild = { time, cd, sum ->
            val str = TimeFormatter.toTime(time, if (onlyShowYear) "yyyy年" else "yyyy年MM月") + "\n" + cd.type.name + ":" + cd.value.toInt() + "\n总计:" + sum.toInt().toString()
            SpannableString(str).apply {
                // Only the leading time label is enlarged. The span ends at that label's length,
                // before the first newline.
                setSpan(RelativeSizeSpan(1.2f), 0, TimeFormatter.toTime(time, if (onlyShowYear) "yyyy年" else "yyyy年MM月").length, 0)
            }
        }
    }

    /**
     * The cutoff is the first day of the month monthCount - 1 months back. In May, monthCount 3
     * gives 1 March, so March through May are covered. Entries must be strictly later than the
     * cutoff. Each selected type yields one series, and isYear switches to year data.
     */
    private fun buildChartData(monthCount: Int, isYear: Boolean): List<ChartSeries> {
        if (monthCount <= 0) return emptyList()
        val res = ArrayList<ChartSeries>()
        val time = Calendar.getInstance().apply {
            add(Calendar.MONTH, -monthCount + 1)
            set(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        Log(this, "time > " + time.date("MM月dd日"))
        val data = (if (isYear) incomeCalculator?.spendYearDataMods else incomeCalculator?.spendMonthDataMods)?.filter {
            it.time > time
        }?.sortedBy { it.time } ?: emptyList()

        // These are known types the user deselected. Excluding them keeps their amounts out of the
        // undefined series.
        val barTypes = incomeTypes.filter { !selectedTypes.contains(it) }.map { it._ID }
        selectedTypes.forEach { type ->
            val values = if (type == IncomeType.undefineType) {
                // amounts whose type id belongs to no known income type
                val filterTypesIds = selectedTypes.map { it._ID }
                data.map {
                    // Each point is moved to midnight of its entry's day.
                    val ts = it.time.date("yyyy-MM-dd 00:00:00").toTime()
                    val value = it.spendMaps.keys.filter { id ->
                        (!filterTypesIds.contains(id) && !barTypes.contains(id))
                    }.let { ids ->
                        it.spendMaps.filter { map ->
                            ids.contains(map.key)
                        }.map { pair ->
                            pair.value
                        }.sumOf { p -> p.toDouble() }.toFloat()
                    }
                    ChartEntry(ts, value)
                }
            } else {
                data.map {
                    val ts = it.time.date("yyyy-MM-dd 00:00:00").toTime()
                    // A type with no amount in an entry counts as 0 there.
                    val value = it.spendMaps[type._ID] ?: 0f
                    ChartEntry(ts, value)
                }
            }
            // A type whose values are all 0 gets no series, so the chart leaves it out.
            if (values.sumOf { it.value.toDouble() } > 0f) {
                res.add(ChartSeries(type.TYPE_NAME ?: "", Color.parseColor(toColor(type.TYPE_COLOR)), values))
            }
        }

        return res
    }

    /**
     * An empty list shows the empty message and leaves onlyShowYear as it was.
     */
    private fun showChartData(data: List<ChartSeries>, isYear: Boolean) {
        if (data.isEmpty()) {
            showEmpty("暂无数据！")
        } else {
            onlyShowYear = isYear
            showChart()
            chartView.setData(data, onlyShowYear = isYear)
        }
    }

    fun setCalculator(calculator: IncomeCalculator?, loadTypes: Boolean = true) {
        this.incomeCalculator = calculator
        // A null calculator or empty month data hides the view without clearing the caches.
        if (calculator?.spendMonthDataMods.isNullOrEmpty()) {
            isGone = true
            emptyCall?.invoke(true)
        } else {
            // Types are loaded on a worker thread. The series are rebuilt and view changes are
            // made on the UI thread through mHandler.
            thread {
                // With loadTypes false, the current type lists and the user's selection are kept.
                val allTypes = if (loadTypes) DataManager.iIncomeType.all else null
                mHandler.post {
                if (loadTypes) {
                    incomeTypes.clear()
                    selectedTypes.clear()
                    allTypes?.let {
                        incomeTypes.addAll(it)
                        selectedTypes.addAll(it)
                    }
                    // undefineType always comes last and starts out selected.
                    incomeTypes.add(IncomeType.undefineType)
                    selectedTypes.add(IncomeType.undefineType)
                }

                threeMonthData.clear()
                threeMonthData.addAll(buildChartData(3, false))
                halfYearData.clear()
                halfYearData.addAll(buildChartData(6, false))
                oneYearData.clear()
                oneYearData.addAll(buildChartData(12, false))
                allYearsData.clear()
                // 240 months over year data serves as the "全部" range.
                allYearsData.addAll(buildChartData(20 * 12, true))
                Log(this, "chartDataOfAllYears = $allYearsData")
                mHandler.post {
                    // Visibility depends only on the all-years cache. If the filter leaves every
                    // type summing to 0, the whole view is hidden.
                    if (allYearsData.isEmpty()) {
                        emptyCall?.invoke(true)
                        isGone = true
                    } else {
                        emptyCall?.invoke(false)
                        isVisible = true
                        showChart()
                        refreshChart()
                    }
                }
                }
            }
        }
    }

    fun setEmptyDataCall(call: (Boolean) -> Unit) {
        emptyCall = call
        // The callback is told the current state at once. Before any data has been built the cache
        // is empty, so it receives true.
        call.invoke(allYearsData.isEmpty())
    }
}
