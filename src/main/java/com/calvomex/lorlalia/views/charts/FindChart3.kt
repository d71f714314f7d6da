/*
 * Draws a monthly fuel-spending chart in a web-based chart view, with one series per calendar
 * year. setList sorts the records by date on a worker thread and precomputes series for the last
 * one, two, three and ten years. It then posts back to the main thread to redraw the currently
 * checked button. Each button press sends its cached series to the page as JSON through a
 * JavaScript call, or shows the empty view when there are no records.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.Logger as AppLog
import java.util.Calendar
import kotlin.concurrent.thread

class FindChart3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseChartView(context, attrs, defStyleAttr) {
    private val records: MutableList<OilRecord> = mutableListOf()

    init {
        loadUrlDelayed("file:///android_asset/chart_monthly_fuel_spending.html")
        setTitle("油费支出月度统计")
        addButtons(arrayOf("一年", "两年", "三年", "全部"), 2)
        // Index 0 to 2 pick the one-, two- and three-year series. Any other index, including the
        // fourth button, picks the ten-year series.
        setOnCheckChangeListener { index: Int ->
            AppLog.Log(this@FindChart3, "setOnCheckChangeListener($index)")
            // This check comes first because setList clears records without resetting the cached
            // series, which would otherwise still be drawn.
            if (records.isEmpty()) {
                loadJsString("javascript:showEmptyView();")
            } else {
                when (index) {
                    0 -> loadChartData(oneYearData)
                    1 -> loadChartData(twoYearsData)
                    2 -> loadChartData(threeYearsData)
                    else -> loadChartData(allYearsData)
                }
            }
        }
        showChart()
    }

    /**
     * These are written on the worker thread in setList and stay null until it runs. loadChartData
     * treats null as empty.
     */
    private var oneYearData: List<Any>? = null
    private var twoYearsData: List<Any>? = null
    private var threeYearsData: List<Any>? = null
    private var allYearsData: List<Any>? = null

    // 按年生成每月油费的数据序列，每年一个 { name, data } 条目
    private fun buildYearlySeries(years: Int): List<Any>? {
        if (years <= 0) return null
        val rows = mutableListOf<Any>()
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)

        // Walks oldest year first, so series come out in ascending year order. With years = 3, i =
        // 3, 2, 1 gives currentYear - 2, currentYear - 1 and currentYear.
        for (i in years downTo 1) {
            val year = currentYear - i + 1
            val start = Calendar.getInstance().apply {
                set(year, Calendar.JANUARY, 1, 0, 0, 0)
            }
            val end = Calendar.getInstance().apply {
                set(year, Calendar.DECEMBER, 31, 23, 59, 59)
            }
            // 过滤该年的记录
            val yearRecords = mutableListOf<OilRecord>()
            for (r in records) {
                if (start.timeInMillis <= r.DATE && end.timeInMillis >= r.DATE) {
                    yearRecords.add(r)
                }
            }

            // A year with no records adds no series.
            if (yearRecords.isNotEmpty()) {
                var data = Array<Float>(12) { 0f }
                // 按月累计
                for (r in yearRecords) {
                    val cal = Calendar.getInstance().apply { timeInMillis = r.DATE }
                    val month = cal.get(Calendar.MONTH) // 0-11
                    data[month] += r.YUAN
                }
                // For the current year, trailing zero months are cut, so sums [5, 0, 8, 0 … 0]
                // become [5, 0, 8]. Zero months in between are kept.
                if (i == 1) {
                    // 如果是最后一年，data之后全是0的数据直接将其忽略
                    for (i in 12 downTo 1) {
                        if (data[i - 1] <= 0) {
                            continue
                        }
                        data = data.sliceArray(0 until i)
                        break
                    }
                }

                // This is the start of the month that holds the earliest record overall, at
                // midnight on day 1. Month points before it are dropped.
                val firstRecord = records.minByOrNull { it.DATE }
                val calation = Calendar.getInstance().apply { timeInMillis = firstRecord?.DATE ?: 0L }
                calation.set(Calendar.DATE, 1)
                calation.set(Calendar.HOUR_OF_DAY, 0)
                calation.set(Calendar.MINUTE, 0)
                calation.set(Calendar.SECOND, 0)
                calation.set(Calendar.MILLISECOND, 0)
                // Each month point keeps the current time of day, so the first record's own month
                // passes the midnight comparison. For a first record on 15 March, only January and
                // February of that year are dropped.
                val month = Calendar.getInstance().apply { set(Calendar.YEAR, year); set(Calendar.DATE, 1) }

                // 每个月一个 [时间戳, 金额] 数据点
                val one = mutableListOf<Any>()
                var i = 0
                data.forEach {
                    val data = it
                    i ++
                    month[Calendar.MONTH] = i - 1
                    // 因为第一笔油费可能非1号，如果依然按照1月1号的日期计算那么会导致前面有一个假的数据，所以将1月1号到第一笔记录的日期，直接忽略
                    if (month.timeInMillis >= calation.timeInMillis) {
                        one.add(arrayOf<Any>(month.timeInMillis, data))
                    }
                }
                rows.add(hashMapOf("name" to "${year}年", "data" to one))
            }
        }

        return rows
    }

    // 把数据加载到图表，无数据时显示空视图
    private fun loadChartData(data: List<Any>?) {
        val result = if(data.isNullOrEmpty()) {
            "javascript:showEmptyView();"
        } else {
            // Passes the theme name and the serialized series list, wrapped in braces, as one
            // single-quoted string argument.
            val json = "javascript:loadData2Chart('theme-light','{${AppLog.toJson(data)}}');"
            AppLog.Log(this, json)
            json
        }
        loadJsString(result)
    }

    fun setList(b: List<OilRecord>?) {
        // Cleared on the calling thread before the worker refills it.
        records.clear()
        if(b.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            thread {
                records.addAll(b.sortedWith(Comparator2()))
                oneYearData = buildYearlySeries(1)
                twoYearsData = buildYearlySeries(2)
                threeYearsData = buildYearlySeries(3)
                // The ten-year series backs the "全部" button.
                allYearsData = buildYearlySeries(10)
                // Redraws on the main thread by running the checked button's listener.
                mHandler.post {
                    clickCheckedButton()
                }
            }
        }
    }

    private class Comparator2 : Comparator<OilRecord> {
        override fun compare(list1: OilRecord, list2: OilRecord): Int {
            // Orders records by DATE in ascending order.
            return compareValuesBy(list1, list2) { it.DATE }
        }
    }
}
