/*
 * Builds the cost chart's bars off the main thread, then shows them on the main dispatcher. The
 * selected range is widened to whole months, or whole years when the range is "全部", and listed as
 * period start times. Fuel and expense items from two calculation groups are then bucketed by
 * period key and summed per type into chips. Only periods with a positive total become bars.
 * showCostBars then gets those bars, the types that appeared and the span from the first to the
 * last such period. Fuel figures are read only after FuelStatsDelegate.syncJob finishes.
 */
package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostChart1
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.chart.bar.BarChipItem
import com.calvomex.chart.bar.BarDataByTime
import com.calvomex.chart.bar.BarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet

suspend fun CoroutineScope.loadCostChartData(chart: BRCostChart1) {
    // 1. 复制数据
    val displaytypeList = chart.displayTypes.toList()
    val costTypeList = chart.typeList.toList()
    // Formatting with a literal time and parsing back pins startDate to 00:00:01 of the start day
    // and endDate to 23:59:59 of the end day.
    val startDate = ViewUtils.parseTime(
        ViewUtils.formatTime(
            chart.selectedRange.startTime(),
            "yyyy-MM-dd 00:00:01"
        ),
        "yyyy-MM-dd HH:mm:ss"
    )
    val endDate = ViewUtils.parseTime(
        ViewUtils.formatTime(
            chart.selectedRange.endTime(),
            "yyyy-MM-dd 23:59:59"
        ),
        "yyyy-MM-dd HH:mm:ss"
    )
    // The range's display name alone switches every later step between yearly and monthly periods.
    val isYear = chart.selectedRange.name == "全部"
    // Fuel and charging costs come from the last consumption run; a running one is waited for.
    FuelStatsDelegate.syncJob?.join()
    val fuelCal = FuelStatsDelegate.calGroup()
    val costCal = DispatchYield.calGroup()
    // The first period starts on the first day of the start's month (or year), so the end's month
    // (or year) is listed whatever day of it the range ends on.
    val startCal = Calendar.getInstance().apply {
        timeInMillis = ViewUtils.parseTime(
            ViewUtils.formatTime(
                startDate,
                if (isYear) "yyyy-01-01 00:00:01" else "yyyy-MM-01 00:00:01"
            ),
            "yyyy-MM-dd HH:mm:ss"
        )
    }
    val endCal = Calendar.getInstance().apply {
        // endCal holds the end day at 00:00:01, so the loop's comparison does not depend on the
        // time of day. For example, mid-November to 10 February lists November, December, January
        // and February, and stops at 1 March.
        timeInMillis = ViewUtils.parseTime(
            ViewUtils.formatTime(
                endDate,
                "yyyy-MM-dd 00:00:01"
            ),
            "yyyy-MM-dd HH:mm:ss"
        )
    }
    val allDate = mutableListOf<Long>()
    // allDate comes out ascending, which later index lookups and the min/max tracking rely on.
    while (startCal.timeInMillis <= endCal.timeInMillis) {
        if (isYear) {
            allDate.add(startCal.timeInMillis)
            startCal.add(Calendar.YEAR, 1)
        } else {
            allDate.add(startCal.timeInMillis)
            startCal.add(Calendar.MONTH, 1)
        }
    }
    val dataSource = mutableListOf<BarDataByTime>()
    val barTypes = displaytypeList.map {
        BarType(it.TYPE_NAME ?: "", it.color, it._ID)
    }
    val selectedTypes = HashSet<BarType>()
    val displayTypeIds = displaytypeList.map { it._ID }
    val costTypeIds = costTypeList.map { it._ID }
    // 2. 处理油耗和费用数据
    val combinedBrItems = fuelCal.all() + costCal.all()
    // Items are matched by period key only, so an item in the first or last month but outside the
    // exact start or end day is still counted; items whose key is not listed are dropped.
    val calGroupMap = HashMap<String, MutableList<BRCalGroup.BRItem>>()
    if (isYear) {
        val years = allDate.map { ViewUtils.formatTime(it, "yyyy") }.toSet().toList()

        combinedBrItems.forEach { item ->
            val itemTime = ViewUtils.formatTime(item.time, "yyyy")
            if (itemTime in years) calGroupMap.getOrPut(itemTime) { mutableListOf() }.add(item)
        }
    } else {
        val yearMonths = allDate.map { ViewUtils.formatTime(it, "yyyy-MM") }.toSet().toList()

        combinedBrItems.forEach { item ->
            val itemTime = ViewUtils.formatTime(item.time, "yyyy-MM")
            if (itemTime in yearMonths) calGroupMap.getOrPut(itemTime) { mutableListOf() }.add(item)
        }
    }

    // 3. 处理日期维度的条形图数据
    var minTime: Long? = null
    var maxTime: Long? = null
    allDate.forEach { time ->
        // 协程不再活跃时终止
        if (!isActive) return
        val barDataByTime = BarDataByTime(time)
        val currentKey = if (isYear) ViewUtils.formatTime(time, "yyyy") else ViewUtils.formatTime(time, "yyyy-MM")
        // 按类型分组
        val typeGroupedItems = calGroupMap[currentKey]?.groupBy { it.type } ?: emptyMap()
        var totalOfTime = 0f
        typeGroupedItems.forEach { (typeId, typeItems) ->
            // 过滤有效类型
            val finalTypeId = if (typeId in costTypeIds) typeId
            else BRExpenseType.undefineType._ID
            // 计算项值
            val itemsTotal = typeItems.sumOf { it.value.toDouble() }.toFloat()
            // A type with no matching display type produces no chip and adds nothing to the period
            // total.
            val targetBarType = barTypes.firstOrNull { it.id == finalTypeId } ?: return@forEach
            if (itemsTotal <= 0f || finalTypeId !in displayTypeIds) return@forEach
            val chipItem = BarChipItem(
                targetBarType,
                itemsTotal,
                time
            )
            barDataByTime.list.add(chipItem)
            selectedTypes.add(targetBarType)
            totalOfTime += itemsTotal
        }
        // 收集最小/最大时间
        if (totalOfTime > 0) {
            if (minTime == null) minTime = time
            // Because periods are visited in ascending order, the first non-empty one is the
            // minimum and each later non-empty one raises the maximum.
            if (maxTime == null || maxTime!! < time) maxTime = time
            // 排序数据项
            if (barDataByTime.list.size > 1) {
                // Ids are compared as strings, so id 10 sorts before id 9.
                barDataByTime.list.sortBy { it.type.id.toString() }
            }
            // 把油耗类型移到第一位
            val oilTypeId = BRExpenseType.oilType._ID
            // After sorting, the oil chip is moved to index 0 so it comes first whatever its id.
            barDataByTime.list.find { it.type.id == oilTypeId }?.let {
                barDataByTime.list.remove(it)
                barDataByTime.list.add(0, it)
            }
            dataSource.add(barDataByTime)
        }
    }
    // 4. 计算有效日期数量
    val dateCount = if (minTime != null && maxTime != null) {
        val min = allDate.indexOf(minTime!!)
        val max = allDate.indexOf(maxTime!!)
        max - min + 1
    } else allDate.size
    // 5. 切换主线程更新UI
    withContext(Dispatchers.Main) {
        if (isYear) {
            updateYearlyChartItems(
                chart = chart, dataSource = dataSource,
                dateCount = dateCount, selectedTypes = selectedTypes, barTypes = barTypes
            )
        } else {
            updateMonthlyChartItems(
                chart = chart, dataSource = dataSource,
                dateCount = dateCount, selectedTypes = selectedTypes, barTypes = barTypes
            )
        }
    }
}

/** Yearly bars (the "全部" range), labelled by year. */
private fun updateYearlyChartItems(
    chart: BRCostChart1, dataSource: List<BarDataByTime>, dateCount: Int, selectedTypes: Set<BarType>, barTypes: List<BarType>
) = showCostBars(chart, dataSource, dateCount, selectedTypes, barTypes, true)

/** Monthly bars. */
private fun updateMonthlyChartItems(
    chart: BRCostChart1, dataSource: List<BarDataByTime>, dateCount: Int, selectedTypes: Set<BarType>, barTypes: List<BarType>
) = showCostBars(chart, dataSource, dateCount, selectedTypes, barTypes, false)

/**
 * Shows the bars, with the types that have a value as the legend (in the chart's type order) and
 * the average over [dateCount] periods; or the empty layout when no period has a value.
 */
private fun showCostBars(
    chart: BRCostChart1, dataSource: List<BarDataByTime>, dateCount: Int, selectedTypes: Set<BarType>,
    barTypes: List<BarType>, xOnlyShowYear: Boolean
) {
    if (dataSource.isEmpty()) {
        ViewUtils.hide(chart.barChart)
        ViewUtils.show(chart.binding.emptyLay)
        return
    }
    ViewUtils.show(chart.barChart)
    ViewUtils.hide(chart.binding.emptyLay)
    chart.barChart.setAvgLine(true, dateCount)
    // Filtering barTypes rather than using selectedTypes keeps the legend in display-type order.
    chart.barChart.setBarData(dataSource, barTypes.filter { it in selectedTypes }, null, xOnlyShowYear)
}
