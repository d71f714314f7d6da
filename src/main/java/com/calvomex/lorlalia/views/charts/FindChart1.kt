/*
 * Draws a fuel-consumption trend chart in a web page asset, with four time ranges chosen by
 * buttons. setList sorts the records on a background thread and fills a pair of point strings for
 * each range: the user's consumption and the nearby city's reference consumption. It then posts
 * back through mHandler to show the chart. refreshChart waits until the view is shown, then either
 * shows an empty message or hands off to clickCheckedButton. The check-change listener picks the
 * string pair for the chosen index, passes it to loadChartData to build a JavaScript call, and
 * saves the index under ratioSelectionKey so the next construction restores it.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.util.AttributeSet
import com.calvomex.lorlalia.model.CityAvgOilProvider
import com.calvomex.lorlalia.user.UserSession
import com.calvomex.lorlalia.model.OilCalculator
import com.calvomex.lorlalia.model.Logger as AppLog
import com.calvomex.lorlalia.model.PropStorage as MyApp
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.OilRecord
import java.util.Calendar
import kotlin.concurrent.thread

class FindChart1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChartView(context, attrs, defStyleAttr) {

    /**
     * 记录上次用户选择的按钮位置
     */
    private val ratioSelectionKey = "FindChart1selectedRatioBtnIdx"

    /**
     * Last values given to setList, kept so refreshCity can replay the call with them.
     */
    private var car: Car? = null
    private var summary: OilCalculator? = null
    private var records: List<OilRecord>? = null

    // 选择3个月作为起始的时间
    private val threeMonthStart = Calendar.getInstance()
        .apply { add(Calendar.MONTH, -2) }
        .apply { set(Calendar.DATE, 1) }
        .apply { set(Calendar.HOUR_OF_DAY, 0) }
        .apply { set(Calendar.MINUTE, 0) }
        .apply { set(Calendar.SECOND, 0) }
        .apply { set(Calendar.MILLISECOND, 0) }
        .timeInMillis
    /**
     * The start is midnight on the first of the month two months back, so the range covers the
     * current month plus the two before it: run in May, it is 1 March 00:00. Only records dated
     * strictly after it are kept. All starts are computed once at construction, so they do not
     * move if the view lives into a new month. Each builder holds entries like "[date,
     * consumption]," with a trailing comma, and loadChartData wraps them in brackets.
     */
    private val threeMonthPoints = StringBuilder()
    private val threeMonthRefPoints = StringBuilder()

    // 选择半年作为起始的时间
    private val halfYearStart = Calendar.getInstance()
        .apply { add(Calendar.MONTH, -5) }
        .apply { set(Calendar.DATE, 1) }
        .apply { set(Calendar.HOUR_OF_DAY, 0) }
        .apply { set(Calendar.MINUTE, 0) }
        .apply { set(Calendar.SECOND, 0) }
        .apply { set(Calendar.MILLISECOND, 0) }
        .timeInMillis
    /**
     * Same rule five months back, giving six calendar months: run in May, it starts 1 December.
     */
    private val halfYearPoints = StringBuilder()
    private val halfYearRefPoints = StringBuilder()

    // 选择1年作为起始的时间
    private val yearStart = Calendar.getInstance()
        .apply { add(Calendar.MONTH, -11) }
        .apply { set(Calendar.DATE, 1) }
        .apply { set(Calendar.HOUR_OF_DAY, 0) }
        .apply { set(Calendar.MINUTE, 0) }
        .apply { set(Calendar.SECOND, 0) }
        .apply { set(Calendar.MILLISECOND, 0) }
        .timeInMillis
    /**
     * Eleven months back, giving twelve calendar months: run in May, it starts 1 June of the year
     * before.
     */
    private val yearPoints = StringBuilder()
    private val yearRefPoints = StringBuilder()

    // 全部的时间
    private val allPoints = StringBuilder()
    /**
     * The all range has no start bound; every record with positive consumption lands in it.
     */
    private val allRefPoints = StringBuilder()

    /**
     * Starts from the user's chosen city, then the located city, then 北京市; setList replaces it
     * with the provider's city when a provider list is present.
     */
    private var cityName =
        UserSession.userCity ?: UserSession.location?.city ?: "北京市"
    /**
     * Goes into the JS call as a bare number, not quoted.
     */
    private var cityAvgCon = 1.5f // 1.5默认据用户城市不同这里会修改为相应的城市油耗


    init {
        //加载本地画图的任务
        loadUrlDelayed("file:///android_asset/chart_cspt.html")
        setTitle("油耗变化趋势")

        // 根据用户上次选择的 index 显示相应标签
        val checkedIndex = MyApp.getProp(ratioSelectionKey, "")?.toIntOrNull() ?: 2

        addButtons(
            arrayOf("三个月", "半年", "一年", "全部"), checkedIndex
        )

        // The button order matches the branches: 0 is three months, 1 half a year, 2 one year, and
        // any other index falls to the all range.
        setOnCheckChangeListener { index: Int ->
            val localPoints: StringBuilder
            val localRefPoints: StringBuilder
            when (index) {
                0 -> {
                    localPoints = threeMonthPoints
                    localRefPoints = threeMonthRefPoints
                }
                1 -> {
                    localPoints = halfYearPoints
                    localRefPoints = halfYearRefPoints
                }
                2 -> {
                    localPoints = yearPoints
                    localRefPoints = yearRefPoints
                }
                else -> {
                    localPoints = allPoints
                    localRefPoints = allRefPoints
                }
            }

            // Draws whatever the builders hold now; before setList's worker has filled them they
            // are empty, so the page gets empty arrays.
            loadChartData(localPoints, localRefPoints)

            // 储存用户选择状态
            MyApp.setProp(ratioSelectionKey, index.toString())
        }
    }

    private fun refreshChart() {
        // Re-posts itself every 300 ms, with no limit, while the view is not shown, so data built
        // while hidden is drawn once the view appears.
        if (!isShown) {
            mHandler.postDelayed({ refreshChart() }, 300)
            return
        }

        // allPoints is the widest range, so when it is empty every narrower range is empty too.
        if (allPoints.isEmpty()) {
            showEmpty("油耗暂时不能计算。\n请点左下角“记油耗”，继续记录！")
        } else {
            // Otherwise the currently checked range is redrawn through clickCheckedButton.
            clickCheckedButton()
        }
    }

    private fun loadChartData(
        points: StringBuilder,
        refPoints: StringBuilder
    ) {
        // 城市名写入 JS 字符串前转义
        val safeCityName = cityName.replace("\\", "\\\\").replace("'", "\\'")
        // The point strings are put inside brackets and single quotes as array text; they hold
        // only dates and numbers, so they are not escaped.
        val js =
            "javascript:loadData2Chart(" +
                    "'theme-light', " +
                    "'[$points]', " +
                    "'[$refPoints]', " +
                    "$cityAvgCon, " +
                    "'$safeCityName'" +
                    ");"
        loadJsString(js)
    }

    fun refreshCity() {
        val newCityName =
            UserSession.userCity ?: UserSession.location?.city ?: "北京市"
        // Only the resolved name is compared. When it differs, setList reruns with the stored
        // values, and cityName itself changes only if the provider list is present there.
        if (cityName == newCityName) {
            return
        }
        setList(summary, car, records)
    }

    fun setList(
        summary: OilCalculator?,
        car: Car?,
        records: List<OilRecord>?
    ) {
        // Stored before the branch, so refreshCity can replay the call whichever way it went.
        this@FindChart1.summary = summary
        this@FindChart1.car = car
        this@FindChart1.records = records

        // The chart is built only when the average consumption is positive and there are records;
        // a null summary counts as 0.
        if ((summary?.avg_cspt
                ?: 0.0f) > 0.0f && records != null && records.isNotEmpty()
        ) {
            thread {
                // Locks on the view so two overlapping setList workers cannot clear and append the
                // shared builders at the same time.
                synchronized(this@FindChart1) {
                    // Sorting by ascending DATE puts every builder's entries in date order.
                    records
                        .sortedWith(
                            RecordDateComparator()
                        ).run {

                            // The reference builders are not cleared here. They are cleared below
                            // only when the provider returns a list; otherwise they keep their
                            // earlier contents.
                            threeMonthPoints.clear()
                            halfYearPoints.clear()
                            yearPoints.clear()
                            allPoints.clear()

                            // 0 means no record yet. Because the list is sorted ascending, each
                            // min ends as the first kept date of its range and each max as the
                            // last.
                            var threeMonthMin: Long = 0
                            var threeMonthMax: Long = 0
                            var halfYearMin: Long = 0
                            var halfYearMax: Long = 0
                            var yearMin: Long = 0
                            var yearMax: Long = 0
                            var allMin: Long = 0
                            var allMax: Long = 0
                            for (obj in this) {
                                // Records with zero or negative consumption are skipped for every
                                // range, including its min and max.
                                if (obj.CONSUMPTION > 0) {
                                    if (obj.DATE > threeMonthStart) {
                                        threeMonthMin =
                                            if (threeMonthMin == 0L) obj.DATE else Math.min(
                                                threeMonthMin,
                                                obj.DATE
                                            )
                                        threeMonthMax =
                                            if (threeMonthMax == 0L) obj.DATE else Math.max(
                                                threeMonthMax,
                                                obj.DATE
                                            )
                                        threeMonthPoints.append("[${obj.DATE}, ${obj.CONSUMPTION}],")
                                    }
                                    if (obj.DATE > halfYearStart) {
                                        halfYearMin =
                                            if (halfYearMin == 0L) obj.DATE else Math.min(
                                                halfYearMin,
                                                obj.DATE
                                            )
                                        halfYearMax =
                                            if (halfYearMax == 0L) obj.DATE else Math.max(
                                                halfYearMax,
                                                obj.DATE
                                            )
                                        halfYearPoints.append("[${obj.DATE}, ${obj.CONSUMPTION}],")
                                    }
                                    if (obj.DATE > yearStart) {
                                        yearMin =
                                            if (yearMin == 0L) obj.DATE else Math.min(
                                                yearMin,
                                                obj.DATE
                                            )
                                        yearMax =
                                            if (yearMax == 0L) obj.DATE else Math.max(
                                                yearMax,
                                                obj.DATE
                                            )
                                        yearPoints.append("[${obj.DATE}, ${obj.CONSUMPTION}],")
                                    }
                                    allMin = if (allMin == 0L) obj.DATE else Math.min(
                                        allMin,
                                        obj.DATE
                                    )
                                    allMax = if (allMax == 0L) obj.DATE else Math.max(
                                        allMax,
                                        obj.DATE
                                    )
                                    allPoints.append("[${obj.DATE}, ${obj.CONSUMPTION}],")
                                }
                            }

                            val nearCityAvgOilList =
                                CityAvgOilProvider.nearCityAvgOilList
                            if (nearCityAvgOilList != null) {
                                threeMonthRefPoints.clear()
                                halfYearRefPoints.clear()
                                yearRefPoints.clear()
                                allRefPoints.clear()
                                // Falls back through the same chain as cityName's initial value
                                // when the provider list has no city.
                                cityName =
                                    nearCityAvgOilList.city
                                        ?: UserSession.userCity
                                        ?: (UserSession.location?.city
                                            ?: "北京市")
                                cityAvgCon = nearCityAvgOilList.stdCon

                                // Fourteen days in milliseconds: 1000*3600*24*14 = 1,209,600,000,
                                // which still fits in Int before toLong.
                                val fixDate =
                                    (1000 * 3600 * 24 * 14).toLong()

                                // A reference point is kept for a range when its date lies between
                                // 14 days before that range's first record and 14 days after its
                                // last. A range with no records keeps min and max at 0, so its
                                // window is only 14 days either side of time 0.
                                nearCityAvgOilList.refConsumptions
                                    .forEach {
                                        if (threeMonthMin - fixDate <= it.date && threeMonthMax + fixDate >= it.date) {
                                            threeMonthRefPoints.append("[${it.date}, ${it.consumption}],")
                                        }
                                        if (halfYearMin - fixDate <= it.date && halfYearMax + fixDate >= it.date) {
                                            halfYearRefPoints.append("[${it.date}, ${it.consumption}],")
                                        }
                                        if (yearMin - fixDate <= it.date && yearMax + fixDate >= it.date) {
                                            yearRefPoints.append("[${it.date}, ${it.consumption}],")
                                        }
                                        if (allMin - fixDate <= it.date && allMax + fixDate >= it.date) {
                                            allRefPoints.append("[${it.date}, ${it.consumption}],")
                                        }
                                    }
                            }

                            // Drawing is posted through mHandler from the worker thread;
                            // refreshChart then waits for the view to be shown.
                            mHandler.post {
                                showChart()
                                refreshChart()
                            }
                        }
                }
            }
        } else {
            // Reached when avg_cspt is not positive, the summary is null, or records are null or
            // empty. The checks run in order, so a missing car outranks missing records.
            val message =
                if (car == null) {
                    "请点标题栏设置车型"
                } else if (car.CAR_MODEL_ID <= 0) {
                    "请点标题栏的车名，设置您的车型"
                } else if (records == null || records.isEmpty()) {
                    "请点左下角“记油耗”，开始记录！"
                } else if (summary?.isError == true) {
                    // Both warning records must be present to name a date range; AppLog.date
                    // formats each DATE with the given pattern.
                    val record1 = summary.warn_record_1
                    val record2 = summary.warn_record_2
                    if (record1 != null && record2 != null) {
                        "您的记录可能有错漏\n请检查${AppLog.date(
                            record1.DATE,
                            "yyyy年M月d日"
                        )}到${AppLog.date(
                            record2.DATE,
                            "yyyy年M月d日"
                        )}的记录"
                    } else {
                        "您的记录可能有错漏，请检查"
                    }
                } else if ((summary?.recent_cspt ?: 0f) <= 0) {
                    "第二次加满或者第二次亮灯加油就可以算出油耗！"
                } else {
                    "暂时没有相关信息显示"
                }
            showEmpty(message)
        }
    }

    /**
     * Orders records by ascending DATE. Records with equal dates keep their input order, since
     * sortedWith is stable.
     */
    class RecordDateComparator : Comparator<OilRecord> {
        override fun compare(
            lhs: OilRecord,
            rhs: OilRecord
        ): Int = lhs
            .DATE
            .compareTo(rhs.DATE)
    }
}
