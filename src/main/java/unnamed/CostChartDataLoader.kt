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
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Loads [BRCostChart3]'s incomes by month (or by year for "全部"), stacked by income type.
 */
class CostChartDataLoader(private val chart: BRCostChart3) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        val isEmpty = NetworkSyncManager.records.isEmpty()
        // The empty state goes to the chart on Main before the early return, so an empty chart
        // still gets its state.
        if (isEmpty) {
            withContext(Dispatchers.Main) { chartUpdateTask(emptyList(), chart, 0, emptyList(), false) }
            return
        }

        val types = chart.displayTypes.toList()
        val typesData = chart.typeList.toList()
        // Start is pinned to 00:00:01 of its day and end to 23:59:59, so both whole boundary days
        // are in range.
        val start = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val end = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        // The "all" range is split by year, every other range by month
        val isSplitYear = chart.selectedRange.name == "\u5168\u90e8"

        val calendar = Calendar.getInstance()
        // Both cursors use 00:00:01 so the loop compares day starts, and the start moves to the first
        // day of its month (or year). For example, Jan 15 to Mar 10 by month gives Jan 1, Feb 1 and
        // Mar 1.
        calendar.timeInMillis = ViewUtils.parseTime(ViewUtils.formatTime(start, if (isSplitYear) "yyyy-01-01 00:00:01" else "yyyy-MM-01 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = ViewUtils.parseTime(ViewUtils.formatTime(end, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")

        val items = mutableListOf<Long>()
        while (calendar.timeInMillis <= calendar2.timeInMillis) {
            if (isSplitYear) {
                items.add(calendar.timeInMillis)
                calendar.add(Calendar.YEAR, 1)
            } else {
                items.add(calendar.timeInMillis)
                calendar.add(Calendar.MONTH, 1)
            }
        }

        val result = mutableListOf<BarDataByTime>()
        var startMonthBy: Long? = null
        var endMonthBy: Long? = null
        val barTypes = types.map { BarType(it.TYPE_NAME ?: "", it.color, it._ID) }
        val allowTypes = types.map { it._ID }
        val allowIncomeTypes = typesData.map { it._ID }

        // Group the calendar items by year or month key, keeping only keys inside the range
        val dateKeyFormat = if (isSplitYear) "yyyy" else "yyyy-MM"
        // The set removes duplicate keys before lookup.
        val dateKeys = items.map { ViewUtils.formatTime(it, dateKeyFormat) }.toSet().toList()
        val calsByDateKey = HashMap<String, ArrayList<BRCalGroup.BRItem>>()
        // Items whose key falls outside the range are dropped here, so the map holds only periods
        // that get a bar.
        for (calItem in NetworkSyncManager.calGroup.all()) {
            val key = ViewUtils.formatTime(calItem.time, dateKeyFormat)
            if (dateKeys.contains(key)) {
                val list = calsByDateKey[key] ?: ArrayList()
                list.add(calItem)
                calsByDateKey[key] = list
            }
        }

        items.forEach { item ->
            if (!scope.isActive) {
                // This returns from load itself, so a cancelled scope never reaches the final
                // chart update.
                return
            }
            val calData = BarDataByTime(item)
            val calItems = calsByDateKey[if (isSplitYear) ViewUtils.formatTime(item, "yyyy") else ViewUtils.formatTime(item, "yyyy-MM")]
            var totalValue = 0f
            calItems?.groupBy { it.type }?.forEach { (t, u) ->
                val type = if (allowIncomeTypes.contains(t)) t else BRIncomeType.undefineType._ID
                val value = u.sumOf { it.value.toDouble() }.toFloat()
                val findType = barTypes.firstOrNull { it.id == type }
                val orNull = if (findType != null && allowTypes.contains(type)) {
                    BarChipItem(findType, value, item)
                } else {
                    null
                }
                if (orNull != null) {
                    calData.list.add(orNull)
                    totalValue += value
                }
            }
            // Periods with a zero total get no bar, but they still count inside the span between
            // the first and last bars.
            if (totalValue > 0) {
                if (startMonthBy == null) {
                    startMonthBy = item
                }
                // Items are ascending, so this keeps the latest period that has data.
                if (endMonthBy == null || endMonthBy!! < item) {
                    endMonthBy = item
                }
                result.add(calData)
            }
        }
        // This is the inclusive span of periods with data. For example, data at indexes 2 and 5
        // gives 4. With no data it falls back to every period.
        val count = if (endMonthBy != null && startMonthBy != null) {
            items.indexOf(endMonthBy) - items.indexOf(startMonthBy) + 1
        } else {
            items.size
        }
        withContext(Dispatchers.Main) { chartUpdateTask(result, chart, count, barTypes, isSplitYear) }
    }
}

/**
 * Shows the income bars with the types that have a value as the legend and the average over
 * [count] periods, or the empty layout when no period has an income.
 */
private fun chartUpdateTask(result: List<BarDataByTime>, chart: BRCostChart3, count: Int, barTypes: List<BarType>, isSplitYear: Boolean) {
    if (result.isEmpty()) {
        ViewUtils.hide(chart.barChart)
        ViewUtils.show(chart.binding.emptyLay)
        return
    }
    ViewUtils.show(chart.barChart)
    ViewUtils.hide(chart.binding.emptyLay)
    val used = result.flatMap { it.list }.map { it.type }.toSet()
    chart.barChart.setAvgLine(true, count)
    chart.barChart.setBarData(result, barTypes.filter { it in used }, null, isSplitYear)
}
