/*
 * Builds the bar data for the cost chart away from the main thread and hands it to the chart on
 * the main thread. It first calls ChartDataCollector on Main and stops there when CostRepository
 * holds no items. Otherwise it splits the selected range into month buckets, or into year buckets
 * when the range's name matches the literal it checks. It then groups every calculated group in
 * CostRepository by bucket key and sums each bucket per income type, keeping only selected types.
 * Buckets with a positive total become bars, and these bars and the span from the first to the
 * last of them go to CostChartUpdater.
 */
package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostChart3
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.chart.bar.BarChipItem
import com.calvomex.chart.bar.BarDataByTime
import com.calvomex.chart.bar.BarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Calendar

internal suspend fun CoroutineScope.CostChartLoader(chart: BRCostChart3) {
    // An empty item list selects the by-year load, which ChartDataCollector handles alone; the
    // rest of this function runs only when items exist.
    val isLoadByYear = CostRepository.items.isEmpty()
    withContext(Dispatchers.Main) {
        ChartDataCollector(isLoadByYear, chart)
    }
    if (isLoadByYear) return

    // toList makes copies, so later work reads a fixed snapshot of the chart's type lists.
    val selectedIncomeTypes = chart.selectedIncomeTypes.toList()
    val incomeTypes = chart.incomeTypes.toList()
    // Formatting with a fixed time and parsing back pins the start to 00:00:01 of its day, and the
    // next statement pins the end to 23:59:59.
    val start = DateUtils.formatDate(chart.selectRange.startTime(), "yyyy-MM-dd 00:00:01")
        .run { DateUtils.parseDate(this, "yyyy-MM-dd HH:mm:ss") }
    val end = DateUtils.formatDate(chart.selectRange.endTime(), "yyyy-MM-dd 23:59:59")
        .run { DateUtils.parseDate(this, "yyyy-MM-dd HH:mm:ss") }

    val isAll = chart.selectRange.name == "全部"
    val startCalendar = Calendar.getInstance()
    // The start moves to the first day of its month (or year), so the end's period is listed
    // whatever day it ends on.
    startCalendar.timeInMillis = DateUtils.formatDate(start, if (isAll) "yyyy-01-01 00:00:01" else "yyyy-MM-01 00:00:01")
        .run { DateUtils.parseDate(this, "yyyy-MM-dd HH:mm:ss") }
    val endCalendar = Calendar.getInstance()
    // The end is pinned to 00:00:01 so it compares against bucket starts, which also sit at
    // 00:00:01. Example: a range from 15 March to 2 May gives start 1 March and end 2 May, so the
    // loop below lists 1 March, 1 April and 1 May.
    endCalendar.timeInMillis = DateUtils.formatDate(end, "yyyy-MM-dd 00:00:01")
        .run { DateUtils.parseDate(this, "yyyy-MM-dd HH:mm:ss") }

    val allTimeList = arrayListOf<Long>()
    while (startCalendar.timeInMillis <= endCalendar.timeInMillis) {
        if (isAll) {
            allTimeList.add(startCalendar.timeInMillis)
            startCalendar.add(Calendar.YEAR, 1)
        } else {
            allTimeList.add(startCalendar.timeInMillis)
            startCalendar.add(Calendar.MONTH, 1)
        }
    }
    val tmpCostItemList = arrayListOf<BarDataByTime>()
    val barTypeList = selectedIncomeTypes.map {
        BarType(
            it.TYPE_NAME ?: "",
            it.TYPE_COLOR.stripAlpha(),
            it._ID
        )
    }
    val barItemIDList = selectedIncomeTypes.map { it._ID }
    val incomeIDList = incomeTypes.map { it._ID }
    // Maps a bucket key ("yyyy" or "yyyy-MM") to all calculated groups in it. Groups whose key is
    // not in the bucket list are dropped, while a group anywhere inside a listed month or year
    // counts even if its day lies outside the selected range.
    var allBarDateList: MutableMap<String, ArrayList<BRCalGroup.BRItem>>
    if (isAll) {
        val allYearList = allTimeList.map {
            DateUtils.formatDate(it, "yyyy")
        }.distinct()
        allBarDateList = hashMapOf()
        CostRepository.calGroups.all().forEach {
            val timeString = DateUtils.formatDate(it.time, "yyyy")
            if (allYearList.contains(timeString)) {
                val tmp = allBarDateList[timeString] ?: arrayListOf()
                tmp.add(it)
                allBarDateList[timeString] = tmp
            }
        }
    } else {
        val allMonthList = allTimeList.map {
            DateUtils.formatDate(it, "yyyy-MM")
        }.distinct()
        allBarDateList = hashMapOf()
        CostRepository.calGroups.all().forEach {
            val timeString = DateUtils.formatDate(it.time, "yyyy-MM")
            if (allMonthList.contains(timeString)) {
                val tmp = allBarDateList[timeString] ?: arrayListOf()
                tmp.add(it)
                allBarDateList[timeString] = tmp
            }
        }
    }
    var brStartTime: Long? = null
    var brEndTime: Long? = null
    for (time in allTimeList) {
        // On cancellation it returns before CostChartUpdater is called, so no update reaches the
        // chart.
        if (!isActive) {
            return
        }
        val item = BarDataByTime(time)
        val dateString: String
        if (isAll) {
            dateString = DateUtils.formatDate(time, "yyyy")
        } else {
            dateString = DateUtils.formatDate(time, "yyyy-MM")
        }
        var tmpTotal = 0f
        allBarDateList[dateString]?.let {
            // Each type key yields at most one chip, but several unknown keys each map to the
            // undefined type and so each add their own chip under it.
            var tmpMap = it.groupBy { brItem ->
                brItem.type
            }
            tmpTotal = 0f
            for (key in tmpMap.keys) {
                // Types no longer present fall back to the undefined type
                val newID = if (incomeIDList.contains(key)) {
                    key
                } else {
                    BRIncomeType.undefineType._ID
                }
                // Values are summed as Double and narrowed to Float once per type.
                var totalValue = 0.0
                for (calGroup in tmpMap[key] ?: arrayListOf()) {
                    totalValue += calGroup.value.toDouble()
                }
                val totalValueFloat = totalValue.toFloat()
                // A type that is not selected finds no BarType, so its sum adds no chip and does
                // not count toward the bucket total.
                val innerType = barTypeList.find { itItem ->
                    itItem.id == newID
                }
                innerType?.let { innerTypeItem ->
                    if (barItemIDList.contains(newID)) {
                        val value = BarChipItem(
                            innerTypeItem,
                            totalValueFloat,
                            time
                        )
                        item.list.add(value)
                        tmpTotal += totalValueFloat
                    }
                }
            }
        }
        // Only buckets whose selected total is above zero become bars. Buckets are visited in time
        // order, so brStartTime keeps the first such bucket and brEndTime the latest.
        if (tmpTotal > 0) {
            if (brStartTime == null) {
                brStartTime = time
            }
            if (brEndTime == null || brEndTime < time) {
                brEndTime = time
            }
            tmpCostItemList.add(item)
        }
    }
    val realDuration = if (brStartTime != null && brEndTime != null) {
        // Counts buckets from the first to the last non-empty one, inclusive. Example: with six
        // monthly buckets and data only in the second and fourth, this gives 3 - 1 + 1 = 3. With
        // no data, the full bucket count is used.
        allTimeList.indexOf(brEndTime) - allTimeList.indexOf(brStartTime) + 1
    } else {
        allTimeList.size
    }
    // The chart is updated on Main, like the first ChartDataCollector call.
    withContext(Dispatchers.Main) {
        CostChartUpdater(
            tmpCostItemList,
            chart,
            realDuration,
            barTypeList,
            isAll
        )
    }
}
