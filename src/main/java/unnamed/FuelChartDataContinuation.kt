/*
 * Builds a bar chart of fuel amounts per calendar month over the chart's selected range, with one
 * bar type (and colour) per year. It normalizes the range to whole days, expands it into one
 * timestamp per month, buckets all repository records by "yyyy-MM", and sums each month. Only
 * months with a positive sum become bars. The chart is then updated on the main thread, unless the
 * scope was cancelled during the loop.
 */
package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.chart.bar.BarChipItem
import com.calvomex.chart.bar.BarDataByTime
import com.calvomex.chart.bar.BarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.math.max

/**
 * 加载图表数据：按月汇总，按年份分组，在主线程更新图表
 */
class FuelChartDataContinuation(private val chart: BRFuelChart2) {
    suspend operator fun invoke(scope: CoroutineScope) {
         // Formatting and re-parsing with fixed clock times snaps the start to 00:00:01 of its
         // day; eTime is snapped to 23:59:59 the same way.
         val sTime = AppUtils.parseDate(
             AppUtils.formatDate(
                 chart.selectedRange.startTime(),
                 "yyyy-MM-dd 00:00:01"
             ), "yyyy-MM-dd HH:mm:ss"
         )
         val eTime = AppUtils.parseDate(
             AppUtils.formatDate(
                 chart.selectedRange.endTime(),
                 "yyyy-MM-dd 23:59:59"
             ), "yyyy-MM-dd HH:mm:ss"
         )

         val fTime =
             FuelRecordRepository.getCalGroup().startTime() // 统计数据的起始时间
         val eYearInt = AppUtils.formatDate(eTime, "yyyy").toInt() // 结束的年份
         // When a start is set, the first year is that of the later of the range start and the
         // first statistics record, so years before any data get no bar type.
         var sYearInt =
             if (sTime > 0) AppUtils.formatDate(
                 max(sTime, fTime),
                 "yyyy"
             ).toInt()
             else AppUtils.formatDate(fTime, "yyyy").toInt() // 开始的年份

         val barDataList = ArrayList<BarDataByTime>()
         //开始日期所在月的1号,结束日期所在月的28号
         val ds = Calendar.getInstance()
         // Pinning ds to day 1 and de to day 28 of their months makes the loop yield exactly one
         // entry per month. For example, 2023-11-15 to 2024-02-10 gives Nov, Dec, Jan and Feb,
         // four entries.
         ds.timeInMillis =
             AppUtils.parseDate(
                 AppUtils.formatDate(sTime, "yyyy-MM-01 01:00:00"),
                 "yyyy-MM-dd HH:mm:ss"
             )

         val de = Calendar.getInstance()
         de.timeInMillis =
             AppUtils.parseDate(
                 AppUtils.formatDate(eTime, "yyyy-MM-28 01:00:00"),
                 "yyyy-MM-dd HH:mm:ss"
             )

         //从开始到结束，中间有几个月
         val days = arrayListOf<Long>()
         while (ds.timeInMillis <= de.timeInMillis) {
             days.add(ds.timeInMillis)
             ds.add(Calendar.MONTH, 1)
         }

         //年份分组
         val barTypes = arrayListOf<BarType>()
         val dateList = ListHolder.colors
         for (i in sYearInt..eYearInt) {
             val color =
                 dateList.getOrNull(i % dateList.size) ?: dateList.first()
             barTypes.add(BarType(i.toString(), Color.parseColor(color), i))
         }

         //时间分组
         val dateGroupMap = HashMap<String, ArrayList<BRCalGroup.BRItem>>()
         val timeStrList = ArrayList<String>()
         days.forEach {
             timeStrList.add(AppUtils.formatDate(it, "yyyy-MM"))
         }
         val timeStrs = timeStrList.toSet().toList()

         //当前的数据
         val allData = FuelRecordRepository.getCalGroup().all()
         // Records outside the month list are dropped.
         allData.forEach {
             val timeStr = AppUtils.formatDate(it.getTime(), "yyyy-MM")
             if (timeStrs.contains(timeStr)) {
                 val items = dateGroupMap[timeStr] ?: arrayListOf()
                 items.add(it)
                 dateGroupMap[timeStr] = items
             }
         }

         var lastDate: Long? = null
         var firstDate: Long? = null

         for (date in days) {
             // On cancellation it returns without calling setupData.
             if (!scope.isActive) return
             val yearInt = AppUtils.formatDate(date, "yyyy").toInt()
             val barData = BarDataByTime(date)
             val timeKey = AppUtils.formatDate(date, "yyyy-MM")
             val monthValues = dateGroupMap[timeKey]
             val monthFuel =
                 (monthValues?.sumOf { it.getValue().toDouble() } ?: 0.0).toFloat()

             // A month whose year has no bar type (before sYearInt) adds no chip, so it keeps
             // monthAmount 0 and is skipped.
             val barType = barTypes.firstOrNull { it.id == yearInt }
             var monthAmount = 0f
             barType?.let {
                 val barChipItem = BarChipItem(it, monthFuel, date)
                 barData.list.add(barChipItem)
                 monthAmount += monthFuel
             }

             if (monthAmount > 0) {
                 if (firstDate == null) firstDate = date
                 if (lastDate == null || lastDate < date) lastDate = date

                 barDataList.add(barData)
             }
         }

         // The count spans from the first to the last month with data, inclusive. For example,
         // indices 1 and 3 give 3. With no data, every month in the range counts.
         var monthCount: Int = if (lastDate != null && firstDate != null) {
             days.indexOf(lastDate!!) - days.indexOf(firstDate!!) + 1
         } else {
             days.size
         }

         // setupData runs on Dispatchers.Main.
         withContext(Dispatchers.Main) {
             // 更新图表数据
             chart.setupData(
                 barDataList,
                 monthCount,
                 barTypes
             )

         }
     }
}
