/*
 * Builds the cost bar chart from the chart's selected date range and selected expense types. Fuel
 * and other expense records are merged and bucketed by month, or by year when the range named "全部"
 * is chosen, then summed per type in each bucket. Only buckets with a positive total become bars;
 * each holds positive sums of selected types, sorted with ChartItemComparator(2), with the oil
 * type moved to the front. The bars, the span between the first and last non-empty bucket, and the
 * types in use go to chart.showBarData on the main dispatcher. Cancellation is checked per point,
 * and a cancelled load returns without touching the chart.
 */
package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostChart1
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.chart.bar.BarChipItem
import com.calvomex.chart.bar.BarDataByTime
import com.calvomex.chart.bar.BarType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Calendar

class CostBarChartLoader(
    private val chart: BRCostChart1,
) {
    suspend fun load() {
        // 各种准备
        val typeList = chart.selectedTypeList.toList()
        val expenseTypeList = chart.typeList.toList()
        // 起止时间
        val start = AppUtils.parseDate(
            AppUtils.formatDate(chart.selectedRange.startTime(), "yyyy-MM-dd 00:00:01"),
            "yyyy-MM-dd HH:mm:ss"
        )
        // The end is taken at 23:59:59 of its day here, then moved to 00:00:01 of the same day
        // below so it compares with the stepped start.
        val end = AppUtils.parseDate(
            AppUtils.formatDate(chart.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"),
            "yyyy-MM-dd HH:mm:ss"
        )
        // isYear is true only for the range named "全部". It switches both the stepping and the
        // bucket key from months to years.
        val isYear = chart.selectedRange.getName() == "全部"

        // 这个是费用统计相关的数据, 一次性获取
        val fuelGroup = FuelRecordFacade.getCalGroup()
        val otherGroup = ExpenseRepository.getCalGroup()

        // Both ends are moved to 00:00:01 of their day, so month or year steps compare at the same
        // time of day, and the start to the first day of its month (or year), so the end's period
        // is listed whatever day it ends on. A range from the 15th of one month to the 10th of the
        // month two later yields three points.
        val startTime = Calendar.getInstance().apply {
            this.timeInMillis = AppUtils.parseDate(
                AppUtils.formatDate(start, if (isYear) "yyyy-01-01 00:00:01" else "yyyy-MM-01 00:00:01"),
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        val endTime = Calendar.getInstance().apply {
            this.timeInMillis = AppUtils.parseDate(
                AppUtils.formatDate(end, "yyyy-MM-dd 00:00:01"),
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        // 按年或按月列出所有时间点
        val times = arrayListOf<Long>().apply {
            // With isYear, a start of 2021-05-20 becomes 2021-01-01 00:00:01, and an end of
            // 2023-02-02 gives the points 2021, 2022 and 2023. Because the start sits on day 1,
            // adding months never lands on a clamped day.
            while (startTime.timeInMillis <= endTime.timeInMillis) {
                add(startTime.timeInMillis)
                if (isYear) {
                    startTime.add(Calendar.YEAR, 1)
                } else {
                    startTime.add(Calendar.MONTH, 1)
                }
            }
        }
        // 选中的费用类型对应的柱状图类型
        val barTypeList = arrayListOf<BarType>().apply {
            // Only selected types get a BarType, with an empty name when TYPE_NAME is null.
            // Records of other types find no BarType later and are skipped.
            typeList.forEach { type ->
                this.add(BarType(type.TYPE_NAME ?: "", type.color, type._ID))
            }
        }
        // 最终需要显示的 type
        val showTypeList = hashSetOf<BarType>()
        // 按时间归类的记录
        val costRecords = hashMapOf<String, MutableList<BRCalGroup.BRItem>>()
        // 选中的费用类型 id
        val selectedTypeIds = typeList.map { selectType -> selectType._ID }
        // 已知的费用类型 id
        val expenseTypeIds = hashSetOf<Long>().apply {
            expenseTypeList.forEach {
                add(it._ID)
            }
        }.toList()
        val items = fuelGroup.all() + otherGroup.all()
        val formatKey = if (isYear) "yyyy" else "yyyy-MM"
        // Bucket keys are "yyyy" or "yyyy-MM" strings of each point. A record whose key is not
        // among them is dropped.
        val needCalTimes = times.map {
            AppUtils.formatDate(it, formatKey)
        }.distinct()
        items.forEach {
            AppUtils.formatDate(it.time, formatKey).also { key ->
                if (needCalTimes.contains(key)) {
                    (costRecords[key] ?: arrayListOf()).apply {
                        add(it)
                        costRecords[key] = this
                    }
                }
            }
        }
        var maxTime: Long? = null
        var minTime: Long? = null
        val barDataList = arrayListOf<BarDataByTime>()
        times.forEach { time ->
            if (!currentCoroutineContext().isActive) return
            BarDataByTime(time).also { barDataByTime ->
                (costRecords[
                    if (isYear) {
                        AppUtils.formatDate(time, "yyyy")
                    } else {
                        AppUtils.formatDate(time, "yyyy-MM")
                    }
                ] ?: listOf())
                    .groupBy { it.type }
                    .also { dataMap ->
                        var sum = 0.0f
                        dataMap.forEach { (type, itemList) ->
                            // 未知的类型归为未定义类型
                            val checkedType = if (expenseTypeIds.contains(type)) {
                                type
                            } else {
                                BRExpenseType.undefineType._ID
                            }
                            // Values are summed as Double and then narrowed to Float.
                            itemList.sumOf {
                                it.value.toDouble()
                            }.toFloat().also { value ->
                                barTypeList.find { barType ->
                                    barType.id == checkedType
                                }?.also { barType ->
                                    // 选中的 type + 费用大于 0 的, 才计入这个时间点
                                    if (value > 0 && selectedTypeIds.contains(checkedType)) {
                                        barDataByTime.list.add(BarChipItem(barType, value, time))
                                        // 最终需要显示的 type
                                        showTypeList.add(barType)
                                        sum += value
                                    }
                                }
                            }
                        }
                        // Points are visited in ascending order, so minTime ends as the first
                        // point with data and maxTime as the last.
                        if (sum > 0) {
                            if (minTime == null) {
                                minTime = time
                            }
                            if (maxTime == null || maxTime!! < time) {
                                maxTime = time
                            }
                            // 每个时间点的费用排序一下
                            if (barDataByTime.list.size > 1) {
                                barDataByTime.list.sortWith(
                                    ChartItemComparator(2)
                                )
                            }
                            // 油费放在最前面
                            barDataByTime.list.find { item ->
                                item.type.id == BRExpenseType.oilType._ID
                            }?.also { barChipItem ->
                                barDataByTime.list.remove(barChipItem)
                                // The oil item is moved to index 0 after sorting, so it leads
                                // whatever order the comparator gives.
                                barDataByTime.list.add(0, barChipItem)
                            }
                            barDataList.add(barDataByTime)
                        }
                    }
            }
        }
        // 有数据的时间跨度
        val count: Int =
            if (maxTime == null || minTime == null) {
                times.size
            } else {
                times.indexOf(maxTime!!) - times.indexOf(minTime!!) + 1
            }
        // The chart is updated on the main dispatcher, while the work above runs in the caller's
        // context.
        withContext(Dispatchers.Main) {
            chart.showBarData(isYear, barDataList, count, showTypeList)
        }
    }
}
