/*
 * Builds the monthly bar-chart data for the chart's date range from the consumption run's calendar
 * group. It waits for any running consumption job, then lists one timestamp per month from the
 * range start to the range end. Every calendar item is grouped by its "yyyy-MM" key. Each month
 * becomes a bar with one chip, coloured by its year. Only months with a positive total are handed
 * to the chart, on the main thread, together with how many months to show.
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
import java.util.ArrayList
import java.util.Calendar

class FuelMonthlyTotalsLoader(private val chart:BRFuelChart2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startTime = DateUtils.parse(DateUtils.format(chart.dateRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val endTime = DateUtils.parse(DateUtils.format(chart.dateRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        // The monthly totals come from the last consumption run; a running one is waited for.
        FuelStatsDelegate.syncJob?.join()
        val recordStartTime = FuelStatsDelegate.instance.getCalGroup().startTime()
        val endYear = DateUtils.format(endTime, "yyyy").toInt()
        // The first bar year is clamped to the first record when the range has a start; the month
        // list below still starts at the unclamped startTime.
        val startYear = if(startTime>0) DateUtils.format(maxOf(startTime,recordStartTime), "yyyy").toInt() else DateUtils.format(recordStartTime, "yyyy").toInt()
        val dataByTimeList = arrayListOf<BarDataByTime>()
        val startCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        // Anchoring the end to the 28th keeps the end month in the loop, while stepping from the
        // 1st stays on the 1st. For example, 2023-11-15 to 2024-02-10 yields Nov, Dec, Jan and
        // Feb.
        startCalendar.timeInMillis = DateUtils.parse(DateUtils.format(startTime, "yyyy-MM-01 01:00:00"), "yyyy-MM-dd HH:mm:ss")
        calendar.timeInMillis = DateUtils.parse(DateUtils.format(endTime, "yyyy-MM-28 01:00:00"), "yyyy-MM-dd HH:mm:ss")
        val list = arrayListOf<Long>()
        while(startCalendar.timeInMillis<=calendar.timeInMillis) {
            list.add(startCalendar.timeInMillis)
            startCalendar.add(Calendar.MONTH, 1)
        }
        val barTypeList = (startYear..endYear).map {
            // The colour index is the year modulo the palette size; for example, 2024 with ten
            // colours gives index 4.
            BarType(it.toString(), (it%ChartColors.colors.size).let { index->
                Color.parseColor(ChartColors.colors.getOrNull(index)?:ChartColors.colors.last()) }, it)
        }
        // Only items falling in one of the listed months are grouped; the rest are ignored.
        val recordGroup = hashMapOf<String,ArrayList<BRCalGroup.BRItem>>().let { map ->
            list.asSequence().map {
                DateUtils.format(it, "yyyy-MM")
            }.toSet().let { set ->
                FuelStatsDelegate.instance.getCalGroup().all().forEach {
                    DateUtils.format(it.time, "yyyy-MM").let { key ->
                        if(key in set) {
                            map.getOrPut(key){arrayListOf()}.add(it)
                        }
                    }
                }
            }
            map
        }
        var start:Long? = null
        var end:Long? = null
        for(time in list) {
            // On cancellation the chart is left untouched.
            if(!scope.isActive) return
            val year = DateUtils.format(time, "yyyy").toInt()
            val v = BarDataByTime(time)
            val total = recordGroup[DateUtils.format(time, "yyyy-MM")]?.sumOf { it.value.toDouble() }?.toFloat()?:0f
            // A month whose year has no bar type, such as one before the first record, gets sum 0
            // and is dropped.
            val sum = barTypeList.firstOrNull { it.id== year }?.let {
                v.list.add(BarChipItem(it, total, time))
                total
            }?:0f
            if(sum>0) {
                if(start == null) start = time
                if(end == null||end!!<time) end = time
                dataByTimeList.add(v)
            }
        }
        // This spans the first to the last month with data, counting empty months between them.
        // For example, data at indices 1 and 3 gives 3; with no data, the whole list size is used.
        val visibleCount = if(start!=null&&end!=null) {
            list.indexOf(end)-list.indexOf(start)+1
        } else list.size
        withContext(Dispatchers.Main) {
            chart.setResetVisibleSize(visibleCount)
            chart.addData(dataByTimeList, barTypeList)
        }
    }
}
