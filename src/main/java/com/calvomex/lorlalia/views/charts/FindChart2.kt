/*
 * Draws a yearly comparison chart of fuel consumption in a web page asset, with one series per
 * past year shifted forward onto the latest year. setList sorts the input into the shared records
 * list and hides the view when no record with positive consumption falls in the last year.
 * Otherwise it builds four series lists on a background thread and then posts refreshIfShown. The
 * check-change listener picks a list by button index; showSeries either sends it to the page as
 * JSON or hides the view, and it tells emptyDataCall which happened.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calvomex.lorlalia.model.Logger as AppLog
import com.calvomex.lorlalia.model.OilRecord
import java.util.Calendar
import kotlin.concurrent.thread

class FindChart2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChartView(context, attrs, defStyleAttr) {
    /**
     * Called with true whenever the view is hidden for lack of data and with false when a series
     * is sent; nothing is called until setEmptyDataCall sets it.
     */
    private var emptyDataCall: ((Boolean) -> Unit)? = null
    private val records: ArrayList<OilRecord> = ArrayList()

    /**
     * Filled by setList's worker thread. The listener treats a null twoYearList as no data for
     * every button, so each button shows empty until that list is built.
     */
    private var twoYearList: List<Any>? = null
    private var threeYearList: List<Any>? = null
    private var fourYearList: List<Any>? = null
    private var mergedYearLists: List<Any>? = null


    init {
        loadUrlDelayed("file:///android_asset/chart_cspt_yearly_comparison.html")
        setTitle("一年同期油耗对比统计")

        addButtons(
            arrayOf("两年", "三年", "四年", "全部"),
            0
        )

        setOnCheckChangeListener { index ->
            AppLog.Log(this, "setOnCheckChangeListener($index)")

            val localObj =
                if (twoYearList == null) null
                else when (index) {
                    0 -> twoYearList
                    1 -> threeYearList
                    2 -> fourYearList
                    else -> mergedYearLists
                }

            showSeries(localObj)
        }

        showChart()
    }

    private fun hasRecordsWithinYears(
        year: Int
    ): Boolean {
        // Counts back the given number of years from this moment, without moving to midnight. Any
        // record on or after that instant with positive consumption makes the result true.
        val yearStart = Calendar.getInstance()
            .apply { add(Calendar.YEAR, year * -1) }
            .timeInMillis
        var record: OilRecord? = null
        for (obj in records) {
            if (obj.DATE >= yearStart && obj.CONSUMPTION > 0) {
                record = obj
                break
            }
        }

        return record != null
    }

    private fun buildYearSeries(
        year: Int
    ): List<Any>? {
        // A year of 0 or less gives null; any positive year gives exactly that many series, some
        // possibly with no points.
        if (year <= 0) {
            return null
        }

        val filterSeries = ArrayList<Any>()

        // flag 1 covers [now - 1 year, now); flag n covers [now - n years, now - (n - 1) years),
        // and its dates move forward n - 1 years so every series lands on the latest year's axis.
        // Example: year 2 gives 最近1年 plus 1年前, the second shifted forward one year.
        1
            .rangeTo(year)
            .forEach { flag: Int ->
                val text =
                    if (flag == 1) "最近1年"
                    else "${flag - 1}年前"

                val yearStart =
                    Calendar.getInstance()
                        .apply { add(Calendar.YEAR, flag * -1) }
                        .timeInMillis
                val yearEnd =
                    Calendar.getInstance()
                        .apply { add(Calendar.YEAR, flag * -1 + 1) }
                        .timeInMillis

                val newRecords = ArrayList<OilRecord>()
                for (obj in records) {
                    val date = obj.DATE
                    if (date >= yearStart
                        && date < yearEnd
                        && obj.CONSUMPTION > 0
                    ) {
                        newRecords.add(obj)
                    }
                }

                val recordSeries = ArrayList<Any>()
                for (obj in newRecords) {
                    val newCalendar = Calendar.getInstance()
                    newCalendar.timeInMillis = obj.DATE
                    newCalendar.add(Calendar.YEAR, flag - 1)

                    // Each point is a two-element array of the shifted millis and the consumption.
                    val array = arrayOfNulls<Any>(2)
                    array[0] = newCalendar.timeInMillis
                    array[1] = obj.CONSUMPTION

                    recordSeries.add(array)
                }

                val series = HashMap<String, Any>()
                series["name"] = text
                series["data"] = recordSeries
                filterSeries.add(series)
            }

        return filterSeries
    }

    private fun refreshIfShown() {
        // Nothing is queued while the view is hidden; the built lists wait until the listener next
        // fires.
        if (!isShown) {
            return
        }
        clickCheckedButton()
    }

    private fun showSeries(
        list: List<Any>?
    ) {
        // A null or empty list clears the page through showEmptyView and hides the view.
        if (list.isNullOrEmpty()) {
            loadJsString("javascript:showEmptyView();")
            visibility = View.GONE
            emptyDataCall?.invoke(true)
        } else {
            visibility = View.VISIBLE
            emptyDataCall?.invoke(false)
            val json = AppLog.toJson(list)
            // The JSON text is placed inside braces and single quotes without escaping.
            val js =
                "javascript:loadData2Chart(" +
                        "'theme-light'," +
                        "'{$json}'" +
                        ");"
            loadJsString(js)
        }
    }

    fun setEmptyDataCall(
        call: (Boolean) -> Unit
    ) {
        emptyDataCall = call
    }

    fun setList(
        list: List<OilRecord>?
    ) {
        // Cleared first, so an empty call also drops earlier records.
        records.clear()
        if (list.isNullOrEmpty()) {
            emptyDataCall?.invoke(true)
            visibility = View.GONE
            return
        }

        // 根据日期升序排列记录
        records.addAll(
            list.sortedWith(YearRecordDateComparator())
        )

        // 若最近一年无记录，直接返回
        if (!hasRecordsWithinYears(1)) {
            emptyDataCall?.invoke(true)
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // 异步执行计算任务
        thread {
            // 最近一年内是否有消费记录
            twoYearList =
                if (!hasRecordsWithinYears(1)) null
                else buildYearSeries(2)

            // 最近两年内是否有消费记录
            threeYearList =
                if (!hasRecordsWithinYears(2)) null
                else buildYearSeries(3)

            // 最近三年内是否有消费记录
            fourYearList =
                if (!hasRecordsWithinYears(3)) null
                else buildYearSeries(4)

            // 历史累计数据（取1-10年内存在有效记录的最大年数）
            var yearNum = (10 downTo 1)
                .find(::hasRecordsWithinYears)

            // With records unchanged, the gate above found a record within one year, and that
            // record also passes the wider checks. So the search from 10 downward stops at 10, and
            // the merged list has 11 series.
            mergedYearLists =
                if (yearNum == null) null
                else buildYearSeries(yearNum + 1)

            // 主线程执行 view 更新操作
            mHandler.post {
                // Runs on mHandler's thread after all four lists are assigned.
                refreshIfShown()
            }
        }
    }

    /**
     * Orders records by ascending DATE.
     */
    class YearRecordDateComparator : Comparator<OilRecord> {
        override fun compare(
            lhs: OilRecord,
            rhs: OilRecord
        ): Int = lhs.DATE.compareTo(rhs.DATE)
    }
}
