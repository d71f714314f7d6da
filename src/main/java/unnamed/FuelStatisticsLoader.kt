package unnamed

import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads [FuelStatisticsView]'s figures: the current car's records in the selected range, run
 * through the consumption calculation. [kind] is the car's fuel kind as the view passes it (1
 * petrol, 0 electric, 2 hybrid); it picks the unit of the consumption figures.
 *
 * (The first commit's loadCostStats/loadMileageStats/loadTrendStats are not back: they fill
 * CostStats, MileageStats and TrendStats into view.costStats/mileageStats/trendStats, which exist
 * nowhere.)
 */
class FuelStatisticsLoader(private val view: FuelStatisticsView, private val kind: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The range runs from 00:00:01 on the first day to 23:59:59 on the last, both inclusive.
        val start = ViewUtils.parseTime(ViewUtils.formatTime(view.selectedRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val end = ViewUtils.parseTime(ViewUtils.formatTime(view.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        val carId = CurrentCarRepository.getCurrentCar().CAR_UUID
        val records = withContext(Dispatchers.IO) {
            (FuelRecordDao.sharedBoxProvider.value as FuelRecordDao).getRecords(Int.MAX_VALUE, carId)
        }.filter { it.DATE in start..end }
        val stats = FuelStatsHolder()
        stats.processRecords(records)
        val unit = if (kind.toInt() == 0) "kWh/100km" else "L/100km"
        withContext(Dispatchers.Main) {
            if (!scope.isActive) return@withContext
            val b = view.binding
            b.infoTxv1.text = ViewUtils.formatNumber(stats.averageConsumption, 0, 2) + unit
            b.infoTxv2.text = "${stats.totalDistance}km"
            b.infoTxv3.text = ViewUtils.formatNumber(stats.totalPay, 0, 2) + "元"
            // Cost per km over the distance driven.
            b.infoTxv4.text = if (stats.totalDistance > 0) ViewUtils.formatNumber(stats.totalPay / stats.totalDistance, 0, 2) + "元/km" else "--"
            b.infoTxv5.text = "${stats.dailyDistance}km"
            b.infoTxv6.text = ViewUtils.formatNumber(stats.latestConsumption, 0, 2) + unit
        }
    }
}
