/*
 * Draws a line chart of monthly fuel spending with one line per calendar year, and a selector for
 * the last one, two or three years or all of the last ten. setList clears the stored records, then
 * on a worker thread sorts the list by DATE, stores it and rebuilds the four series lists, all
 * under the records lock. It then posts refreshChart to mHandler. The check listener picks one of
 * the prebuilt lists by index and shows it, or shows the empty text when no records are stored.
 */
package com.calvomex.lorlalia.views.mp_charts

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import com.calvomex.lorlalia.model.OilRecord
import lib.chart.views.line.LineChartView
import lib.chart.views.line.LinePoint
import lib.chart.views.line.LineSeries
import lib.chart.views.utils.TimeFormatter
import lib.common.config.remote.ServerConfig
import lib.common.utils.extensions.Log
import lib.common.utils.extensions.date
import lib.common.utils.extensions.toTime
import java.util.Calendar
import kotlin.concurrent.thread

class OilChart2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseChartView(context, attrs, defStyleAttr) {

    /**
     * Created on first use, which is the addView call in init.
     */
    private val chart by lazy {
        LineChartView(context)
    }

    /**
     * Cleared and filled while holding its own monitor; the series lists below are rebuilt under
     * that same lock.
     */
    private val records = arrayListOf<OilRecord>()
    private val allSeries = arrayListOf<LineSeries>()
    private val oneYearSeries = arrayListOf<LineSeries>()
    private val twoYearSeries = arrayListOf<LineSeries>()
    private val threeYearSeries = arrayListOf<LineSeries>()

    // Bumped by every setList call so that an older worker skips its stale build.
    @Volatile
    private var generation = 0

    // One series per year, each point holding the total pay of a month
    private fun buildYearlySeries(yearCount: Int): List<LineSeries> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // With yearCount 3 in 2024, startYear is 2022 and years 2022..2024 are built; a yearCount
        // of 0 or less puts startYear past currentYear and returns no series.
        val startYear = currentYear - yearCount + 1
        if (startYear > currentYear) return emptyList()

        // Years whose monthly totals are all zero are dropped by mapNotNull, so the result can
        // hold fewer than yearCount series.
        return (startYear..currentYear).mapNotNull { year ->
            val start = Calendar.getInstance().also { it.timeInMillis = "$year-01-01 00:00:01".toTime() }
            // ends a few seconds before the next year begins
            val end = Calendar.getInstance().also {
                it.timeInMillis = "${year + 1}-01-01 00:00:01".toTime()
                it.add(Calendar.SECOND, -3)
            }
            val monthlyPay = FloatArray(12)

            records
                .filter { it.DATE in start.timeInMillis..end.timeInMillis }
                .forEach {
                    // A record dated in March gives "03" here, which becomes index 2.
                    val index = date(it.DATE, "MM").toInt() - 1
                    monthlyPay[index] += it.payYuan
                }

            // Months whose total is not above zero get no point.
            val oil = monthlyPay.mapIndexedNotNull { index, amount ->
                if (amount > 0) {
                    // Each point sits on the second day of its month; for example, March 2024
                    // becomes 2024-3-2 00:00:00.
                    LinePoint("$year-${index + 1}-2 00:00:00".toTime(), amount)
                } else {
                    null
                }
            }
            if (oil.isEmpty()) {
                null
            } else {
                LineSeries("${year}年", Color.parseColor(ServerConfig.getColorByYear(year)), oil)
            }
        }
    }

    private fun showSeries(series: List<LineSeries>) {
        if (series.isEmpty()) {
            showEmpty("暂无数据！")
            return
        }
        showChart()
        chart.setData(series)
    }

    init {
        chartContainer.addView(chart, -1, -1)
        setTitle("油费支出月度统计")
        // Index 2, the three-year view, is checked first; the indices match the when in the
        // listener above.
        setCheckItems(arrayOf("一年", "两年", "三年", "全部"), 2)
        setOnCheckChangeListener {
            Log(this, "setOnCheckChangeListener($it)")
            if (records.isEmpty()) {
                showEmpty("暂无数据！")
                return@setOnCheckChangeListener
            }
            val targetSeries = when (it) {
                0 -> oneYearSeries
                1 -> twoYearSeries
                2 -> threeYearSeries
                else -> allSeries
            }
            showSeries(targetSeries)
        }

        // The first line shows year and month at 1.2 times the size, and the second shows the
        // total cut to whole yuan, so 356.8 shows as 356.
        chart.setFloatTextBuild { x, _, y ->
            val xStr = TimeFormatter.toTime(x, "yyyy年MM月")
            val s = "$xStr\n总计:${y.toInt()} 元"
            SpannableString(s).apply {
                setSpan(RelativeSizeSpan(1.2f), 0, xStr.length, 0)
            }
        }
        showChart()
    }

    fun setList(list: kotlin.collections.List<OilRecord>?) {
        // Taken before the clear, so a worker from an earlier call sees a newer value and returns.
        val gen = ++generation
        synchronized(records) { records.clear() }
        // Null or empty input hides the view and starts no worker, and the series lists keep their
        // previous content.
        if (list == null || list.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            thread {
                val sortedRecords = list.sortedBy { it.DATE }
                synchronized(records) {
                    // The check runs inside the lock, so a worker superseded by a later setList
                    // stops before adding records or replacing any series.
                    if (gen != generation) return@thread
                    records.addAll(sortedRecords)
                    oneYearSeries.clear()
                    oneYearSeries.addAll(buildYearlySeries(1))
                    twoYearSeries.clear()
                    twoYearSeries.addAll(buildYearlySeries(2))
                    threeYearSeries.clear()
                    threeYearSeries.addAll(buildYearlySeries(3))
                    allSeries.clear()
                    // Ten years back from the current one feeds the 全部 option.
                    allSeries.addAll(buildYearlySeries(10))
                }
                // The lists are filled off the main thread, and the refresh is posted to mHandler.
                mHandler.post {
                    refreshChart()
                }
            }
        }
    }
}
