/*
 * Plots a fuel-consumption trend line for a car, with four selectable time ranges, plus high and
 * low reference bands from city averages. setList either shows an explanatory empty message or
 * starts a background thread. That thread sorts the records, buckets positive-consumption points
 * into per-range lists and fetches reference values when needed. It then posts the results to
 * mHandler, where the shared data sets are refilled before showChart and updateChart run. The
 * check listener decides which range's data set is drawn, and the chosen index is saved through
 * PropStorage.
 */
package com.calvomex.lorlalia.views.mp_charts

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.OilRecord
import core.app.data.source.AdSettings
import core.app.data.source.CityAvgRepository
import core.app.data.stats.OilCalculator
import core.app.util.ext.PropStorage
import core.app.util.ext.asString
import core.app.util.ext.date
import core.chart.ui.widget.ChartDataSet
import core.chart.ui.widget.ChartEntry
import core.chart.ui.widget.ChartPoint
import core.chart.ui.widget.LineChartView
import core.chart.ui.widget.ReferenceDataSet
import core.chart.ui.widget.ReferencePoint
import core.chart.ui.format.TimeFormatter
import java.util.Calendar
import kotlin.concurrent.thread

class OilChart1 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : BaseChartView(context, attr, defStyle) {
    private val chart get() = lazyChart.value
    /**
     * Property key holding the last selected range index, read in init and rewritten on every
     * check change.
     */
    private val ratioPropKey = "FindChart1selectedRatioBtnIdx"
    /**
     * The range runs from the first day of the month two months back, at midnight. For example, on
     * May 20 it starts March 1 00:00, covering three calendar months including the current one. It
     * is computed once when the view is constructed.
     */
    private val threeMonthStart = Calendar.getInstance().apply {
        add(Calendar.MONTH, -2)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    /**
     * Same construction with five months back, giving six calendar months including the current
     * one.
     */
    private val halfYearStart = Calendar.getInstance().apply {
        add(Calendar.MONTH, -5)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    /**
     * Eleven months back, giving twelve calendar months including the current one.
     */
    private val oneYearStart = Calendar.getInstance().apply {
        add(Calendar.MONTH, -11)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    /**
     * The four series objects are kept for the view's lifetime; only their lists are cleared and
     * refilled on mHandler.
     */
    private val threeMonthSeries = ChartDataSet("油费", Color.parseColor("#07B032"), ArrayList())
    private val halfYearSeries = ChartDataSet("油费", Color.parseColor("#07B032"), ArrayList())
    private val oneYearSeries = ChartDataSet("油费", Color.parseColor("#07B032"), ArrayList())
    private val allSeries = ChartDataSet("油费", Color.parseColor("#07B032"), ArrayList())
    private val highReference = ReferenceDataSet("", Color.RED, ArrayList())
    private val lowReference = ReferenceDataSet("", Color.GRAY, ArrayList())
    /**
     * Band half-width added to and subtracted from each reference consumption; it stays 1.5 until
     * the repository supplies a value.
     */
    private var stdCon = 1.5f
    private var selectCar: Car? = null
    private var consumptionStats: OilCalculator? = null
    private var records: List<OilRecord>? = null
    /**
     * The chart is created on first access, which happens in init when it is added to the
     * container.
     */
    private val lazyChart = lazy { LineChartView(context) }
    /**
     * These two fields are the cache key for the reference bands; they are compared in setList to
     * decide whether to refetch.
     */
    private var cachedCarModelId: String? = null
    private var cachedCity: String? = null

    init {
        chartContainer.addView(chart, -1, -1)
        title = "油耗变化趋势"
        // The stored index falls back to 2 (the one-year range) when the property is missing or
        // not an integer.
        setCheckItems(arrayOf("三个月", "半年", "一年", "全部"), PropStorage.getProp(ratioPropKey, "")?.toIntOrNull() ?: 2)
        onCheckChangeListener = { idx ->
            drawDataSet(when (idx) {
                0 -> threeMonthSeries
                1 -> halfYearSeries
                2 -> oneYearSeries
                else -> allSeries
            })
            PropStorage.setProp(ratioPropKey, idx.toString())
        }
        // Builds the tooltip from the touched point's date and value, followed by one line per
        // extra entry, with the date part enlarged to 1.1 times.
        chart.floatTextBuild = { bean: ChartPoint, mores: List<ChartEntry> ->
            val timeStr = TimeFormatter.toTime(bean.time, "yyyy年MM月dd日")
            val conStr = bean.value.asString(2)
            SpannableString("$timeStr\n油耗:${conStr}升/百公里\n" + mores.joinToString("\n") { "${it.name}:${it.value.asString(2)}升/百公里" }).apply {
                setSpan(RelativeSizeSpan(1.1f), 0, timeStr.length, 0)
            }
        }
    }

    /**
     * Polls every 300 ms until the view is shown, so drawing is never attempted while hidden.
     */
    private fun updateChart() {
        if (!isShown) {
            mHandler.postDelayed({ updateChart() }, 300)
            return
        }
        // The all-time list is the superset of every range, so an empty one means nothing can be
        // drawn in any range.
        if (allSeries.list.isEmpty()) showEmpty("油耗暂时不能计算。\n请点左下角“记油耗”，继续记录！")
        else drawChart()
    }

    /**
     * Each range is drawn together with both reference bands.
     */
    private fun drawDataSet(ds: ChartDataSet) = chart.setData(listOf(ds), listOf(highReference, lowReference))

    //动态切换不同地域数据
    fun refreshCity() {
        // Returns early when the resolved city equals the cached one; otherwise it reruns setList
        // with the last stored arguments.
        val currCityName = AdSettings.userCity ?: AdSettings.location?.city ?: "北京市"
        if (cachedCity == currCityName) return
        setList(consumptionStats, selectCar, records)
    }

    fun setList(stats: OilCalculator?, car: Car?, records: List<OilRecord>?) {
        consumptionStats = stats
        selectCar = car
        this.records = records
        // Shows an empty message when the average consumption is missing or not positive, or when
        // there are no records. The message comes from the first matching branch, in order.
        if ((stats?.avg_cspt ?: 0f) <= 0 || records.isNullOrEmpty()) showEmpty(
            when {
                car == null -> "请点标题栏设置车型"
                car.CAR_MODEL_ID <= 0 -> "请点标题栏的车名，设置您的车型"
                records.isNullOrEmpty() -> "请点左下角“记油耗”，开始记录！"
                stats != null && stats.isError -> {
                    val r1 = stats.warn_record_1
                    val r2 = stats.warn_record_2
                    if (r1 == null || r2 == null) "您的记录可能有错漏，请检查"
                    else "您的记录可能有错漏\n请检查" +
                            "${r1.DATE.date("yyyy年M月d日")}到${r2.DATE.date("yyyy年M月d日")}的记录"
                }
                (stats?.recent_cspt ?: 0f) <= 0 -> "第二次加满或者第二次亮灯加油就可以算出油耗！"
                else -> "暂时没有相关信息显示"
            }
        ) else thread {
            // Locking on the view makes overlapping setList calls build their lists one after
            // another.
            synchronized(this) {
                val sortedList = records.sortedBy { it.DATE }
                val threeMonthList = ArrayList<ChartPoint>()
                val halfYearList = ArrayList<ChartPoint>()
                val oneYearList = ArrayList<ChartPoint>()
                val allList = ArrayList<ChartPoint>()
                var threeMonthMinX = 0L
                var threeMonthMaxX = 0L
                var halfYearMinX = 0L
                var halfYearMaxX = 0L
                var oneYearMinX = 0L
                var oneYearMaxX = 0L
                var allMinX = 0L
                var allMaxX = 0L
                // Only records with positive consumption are plotted. A record is added to every
                // range whose start it is strictly after, so a recent record appears in all four
                // lists.
                sortedList.forEach {
                    if (it.CONSUMPTION > 0) {
                        if (it.DATE > threeMonthStart) {
                            // Zero marks "not yet set". Because the list is sorted by date, the
                            // minimum ends up as the first qualifying date and the maximum as the
                            // last.
                            threeMonthMinX = if (threeMonthMinX == 0L) it.DATE else minOf(threeMonthMinX, it.DATE)
                            threeMonthMaxX = if (threeMonthMaxX == 0L) it.DATE else maxOf(threeMonthMaxX, it.DATE)
                            threeMonthList += ChartPoint(it.DATE, it.CONSUMPTION);
                        }
                        if (it.DATE > halfYearStart) {
                            halfYearMinX = if (halfYearMinX == 0L) it.DATE else minOf(halfYearMinX, it.DATE)
                            halfYearMaxX = if (halfYearMaxX == 0L) it.DATE else maxOf(halfYearMaxX, it.DATE)
                            halfYearList += ChartPoint(it.DATE, it.CONSUMPTION);
                        }
                        if (it.DATE > oneYearStart) {
                            oneYearMinX = if (oneYearMinX == 0L) it.DATE else minOf(oneYearMinX, it.DATE)
                            oneYearMaxX = if (oneYearMaxX == 0L) it.DATE else maxOf(oneYearMaxX, it.DATE)
                            oneYearList += ChartPoint(it.DATE, it.CONSUMPTION);
                        }
                        allMinX = if (allMinX == 0L) it.DATE else minOf(allMinX, it.DATE)
                        allMaxX = if (allMaxX == 0L) it.DATE else maxOf(allMaxX, it.DATE)
                        allList += ChartPoint(it.DATE, it.CONSUMPTION);
                    }
                }
                val carModelId = ((selectCar?.CAR_MODEL_ID) ?: 0L).toString()
                val currCityName = AdSettings.location?.city ?: "北京市"
                // Reference data is refetched only when the city or car model changed, or when no
                // high band exists yet.
                if (currCityName != cachedCity
                    || cachedCarModelId != carModelId
                    || highReference.list.isNullOrEmpty()
                ) {
                    val oil = CityAvgRepository.getNearCityAvgOilList(carModelId)
                    // When the repository returns null, the previous bands and cache keys are
                    // kept.
                    if (oil != null) {
                        val highList = ArrayList<ReferencePoint>()
                        val lowList = ArrayList<ReferencePoint>()
                        cachedCarModelId = carModelId
                        // The cached city is the one the repository reports, which is then used
                        // for the band names.
                        cachedCity = oil.city
                        stdCon = oil.stdCon
                        highReference.name = "${cachedCity}油耗参考-高位"
                        lowReference.name = "${cachedCity}油耗参考-低位"
                        oil.refConsumptions.forEach {
                            // The window is 14 days in milliseconds (1,209,600,000 ms). Reference
                            // points more than two weeks outside the plotted date span are
                            // skipped.
                            val dateWindow = 1000L * 60 * 60 * 24 * 14 //前后2周范围内有效
                            if (it.date !in (allMinX - dateWindow)..(allMaxX + dateWindow)) return@forEach
                            // For example, a consumption of 8.0 with stdCon 1.5 gives a high of
                            // 9.5 and a low of 6.5. The low is clamped so it never drops below
                            // zero.
                            highList += ReferencePoint(it.date, it.consumption + stdCon)
                            lowList += ReferencePoint(it.date, maxOf(it.consumption - stdCon, 0f))
                        }
                        // The lists are swapped on mHandler rather than on this worker thread.
                        // This post is queued before the series post below, so the bands are
                        // refilled before the chart redraws.
                        mHandler.post {
                            highReference.list.clear()
                            highReference.list.addAll(highList)
                            lowReference.list.clear()
                            lowReference.list.addAll(lowList)
                        }
                    }
                }
                // The series are refilled, the chart is shown, and updateChart then either draws
                // or shows the empty message.
                mHandler.post {
                    threeMonthSeries.list.clear()
                    threeMonthSeries.list.addAll(threeMonthList)
                    halfYearSeries.list.clear()
                    halfYearSeries.list.addAll(halfYearList)
                    oneYearSeries.list.clear()
                    oneYearSeries.list.addAll(oneYearList)
                    allSeries.list.clear()
                    allSeries.list.addAll(allList)
                    showChart()
                    updateChart()
                }
            }
        }
    }
}
