package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2
import com.calvomex.chart.line.LineData
import com.calvomex.chart.line.LineDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the battery capacity trend of [BRElectricChart2]: the capacity noted on each record inside
 * the selected range, and their mean as the average line.
 *
 * (The first commit's form, the consumption line of BRElectricChart1 averaged by
 * AbstractFuelProcessor and drawn by ElectricChartUpdate, is not back: those two classes exist
 * nowhere, and BRElectricChart1 loads its own line.)
 */
class ElectricChartLoader(
    private val chart: BRElectricChart2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val carInfo = CurrentCarRepository.queryCurrentCar()
        // The upper bound allows 35% over the car's capacity: 60 × 1.35 = 81.
        val max = (carInfo?.eCapacity ?: 0.0f) * 1.35f
        val carId = CurrentCarRepository.getCurrentCar().CAR_UUID
        val records = withContext(Dispatchers.IO) {
            (FuelRecordDao.sharedBoxProvider.value as FuelRecordDao).getRecords(Int.MAX_VALUE, carId).reversed()
        }
        // The range is widened to whole days, from 00:00:01 on the start date to 23:59:59 on the
        // end date.
        val startTime = ViewUtils.parseTime(ViewUtils.formatTime(chart.timeRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val endTime = ViewUtils.parseTime(ViewUtils.formatTime(chart.timeRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        val items = ArrayList<LineDataItem>()
        for (record in records) {
            // A capacity is kept when positive and, if the car has a capacity, at most 1.35 times
            // it.
            if ((max <= 0f || record.eCapacity <= max) && record.eCapacity > 0f && record.DATE in startTime..endTime) {
                items.add(LineDataItem(record.DATE, record.eCapacity))
            }
        }
        //取平均值
        val average = if (items.isEmpty()) 0.0 else items.sumOf { it.value.toDouble() } / items.size
        withContext(Dispatchers.Main) {
            // Afterwards exactly one of the chart and the empty layout is visible.
            if (items.isEmpty()) {
                ViewUtils.hide(chart.chart)
                ViewUtils.show(chart.binding.emptyLay)
            } else {
                ViewUtils.show(chart.chart)
                ViewUtils.hide(chart.binding.emptyLay)
                chart.chart.setData(listOf(LineData("容量", Color.parseColor("#1F91D9"), items, false, average)))
            }
        }
    }
}
