/*
 * Compares fuel consumption across years on a compare chart, with one series per calendar year
 * holding each record's positive CONSUMPTION at its DATE. setList sorts and stores the records on
 * the calling thread. A worker then groups a snapshot by year and builds the two-, three- and
 * four-year and all lists. The block posted to mHandler swaps these into the shared lists only if
 * no later setList has run. The check listener shows the list for the chosen index, and showSeries
 * reports to the optional callback whether any year has data.
 */
package com.calvomex.lorlalia.views.mp_charts

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import com.calvomex.lorlalia.model.OilRecord
import lib.chart.views.compare.CompareChartView
import lib.chart.views.compare.ComparePoint
import lib.chart.views.compare.CompareSeries
import lib.chart.views.utils.TimeFormatter
import lib.common.config.remote.ServerConfig
import lib.common.utils.extensions.Log
import lib.common.utils.extensions.asString
import java.util.Calendar
import kotlin.concurrent.thread

class OilChart3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseChartView(context, attrs, defStyleAttr) {

    private val chart by lazy {
        CompareChartView(context)
    }
    /**
     * Set only through setEmptyDataCall; while null, the invocations below do nothing.
     */
    private var emptyDataCallback: ((Boolean) -> Unit)? = null

    private val records = arrayListOf<OilRecord>()
    private val allSeries = arrayListOf<CompareSeries>()
    private val twoYearSeries = arrayListOf<CompareSeries>()
    private val threeYearSeries = arrayListOf<CompareSeries>()
    private val fourYearSeries = arrayListOf<CompareSeries>()
    /**
     * Incremented by each setList; a posted result whose captured value differs is dropped.
     */
    private var listGeneration = 0

    /**
     * Refreshes only when isShown reports this view and its ancestors as visible.
     */
    private fun refreshIfShown() {
        if (!isShown()) return
        refreshChart()
    }

    private fun showSeries(series: kotlin.collections.List<CompareSeries>?) {
        // When no view has data the whole view hides and the callback gets true; an empty
        // selection only shows the empty text. Otherwise it gets false below.
        if (series.isNullOrEmpty()) {
            showEmpty("暂无数据！")
            // The choice rests on allSeries, not on the passed list, so an empty short range keeps
            // the view visible while other years still have data.
            val noData = allSeries.isEmpty()
            visibility = if (noData) GONE else VISIBLE
            emptyDataCallback?.invoke(noData)
            return
        }
        visibility = VISIBLE
        emptyDataCallback?.invoke(false)
        showChart()
        chart.setData(series)
    }

    fun setEmptyDataCall(call: (Boolean) -> Unit) {
        emptyDataCallback = call
    }

    init {
        chartContainer.addView(chart, -1, -1)
        setTitle("一年同期油耗对比统计")
        // Index 0, two years, is checked first; indices 0 to 2 map to the two-, three- and
        // four-year lists below, and any other index maps to allSeries.
        setCheckItems(arrayOf("两年", "三年", "四年", "全部"), 0)
        setOnCheckChangeListener {
            Log(this, "setOnCheckChangeListener($it)")
            // Before the first worker result arrives allSeries is empty, so this path hides the
            // view and reports true.
            if (allSeries.isEmpty()) {
                showSeries(null)
                return@setOnCheckChangeListener
            }
            val targetSeries = when (it) {
                0 -> twoYearSeries
                1 -> threeYearSeries
                2 -> fourYearSeries
                else -> allSeries
            }
            showSeries(targetSeries)
        }

        // The date line is drawn 1.1 times larger; consumption follows, passed through asString
        // with 2.
        chart.setFloatTextBuild { bean ->
            val xStr = TimeFormatter.toTime(bean.time, "yyyy年MM月dd日")
            val s = "$xStr\n油耗:${asString(bean.value, 2)}升/百公里"
            SpannableString(s).apply {
                setSpan(RelativeSizeSpan(1.1f), 0, xStr.length, 0)
            }
        }
        showChart()
    }

    fun setList(list: kotlin.collections.List<OilRecord>?) {
        val generation = ++listGeneration
        // The records list is cleared and filled on the calling thread; the worker reads only the
        // snapshot.
        records.clear()
        if (list == null || list.isEmpty()) {
            // Null or empty input reports true and hides the view without starting a worker.
            emptyDataCallback?.invoke(true)
            visibility = GONE
        } else {
            records.addAll(list.sortedBy { it.DATE })
            if (records.isEmpty()) {
                emptyDataCallback?.invoke(true)
                visibility = GONE
                return
            }
            visibility = VISIBLE
            // The worker iterates a copy, so a later setList clearing records cannot change the
            // list it reads.
            val snapshot = records.toList()
            thread {
                val consumptionRecords = snapshot.mapNotNull {
                    // Records with zero or negative CONSUMPTION are left out of every series.
                    if (it.CONSUMPTION > 0) {
                        ComparePoint(it.DATE, it.CONSUMPTION)
                    } else {
                        null
                    }
                }
                // Year keys come from formatting each point's time as yyyy.
                val yearlyRecords = linkedMapOf<Int, ArrayList<ComparePoint>>()
                consumptionRecords.forEach {
                    val year = TimeFormatter.toTime(it.time, "yyyy").toInt()
                    yearlyRecords.getOrPut(year) { arrayListOf() }.add(it)
                }
                val newAll = arrayListOf<CompareSeries>()
                val newTwo = arrayListOf<CompareSeries>()
                val newThree = arrayListOf<CompareSeries>()
                val newFour = arrayListOf<CompareSeries>()
                val currentYear = Calendar.getInstance().also {
                    it.timeInMillis = System.currentTimeMillis()
                }.get(Calendar.YEAR)
                // the last ten years, newest first
                (currentYear downTo (currentYear - 9)).forEach { year ->
                    val yearRecords = arrayListOf<ComparePoint>()
                    yearlyRecords[year]?.let { yearRecords.addAll(it) }
                    // Years in the range without points get no series, and years more than nine
                    // before the current one are never shown.
                    if (yearRecords.isEmpty()) return@forEach
                    val series = CompareSeries(
                        "${year}年",
                        Color.parseColor(ServerConfig.getColorByYear(year)),
                        yearRecords
                    )
                    // In 2024, a 2023 series has yearGap 1 and lands in all four lists, while a
                    // 2021 series, with gap 3, lands only in the four-year and all lists.
                    val yearGap = currentYear - year
                    if (yearGap < 2) newTwo.add(series)
                    if (yearGap < 3) newThree.add(series)
                    if (yearGap < 4) newFour.add(series)
                    newAll.add(series)
                }
                // The series are built on the worker thread; the shared lists are filled and the
                // refresh runs on the main thread through mHandler.
                mHandler.post {
                    // A result from a superseded setList call is discarded before it can replace
                    // newer series.
                    if (generation != listGeneration) return@post
                    allSeries.clear()
                    twoYearSeries.clear()
                    threeYearSeries.clear()
                    fourYearSeries.clear()
                    allSeries.addAll(newAll)
                    twoYearSeries.addAll(newTwo)
                    threeYearSeries.addAll(newThree)
                    fourYearSeries.addAll(newFour)
                    // The lists are filled here on mHandler's thread before the refresh reads
                    // them.
                    refreshIfShown()
                }
            }
        }
    }
}
