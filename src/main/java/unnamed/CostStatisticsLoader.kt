package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView
import com.calvomex.lorlalia.model.BRExpenseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads [BRCostStatisticsView]'s figures for the selected range: fuel and charging costs (from the
 * consumption run's calendar group), other expenses (from the expense group), their sum, the cost
 * per km over the distance driven in the range and the cost per day. [mode] is the car's kind as
 * the view passes it (2 hybrid, 1 petrol, 0 electric).
 *
 * (The first commit's three per-mode branches (cost, fuel and trend statistics) are not back: they
 * hand FuelCostStats, FuelFuelStats and a CalendarRange to view.showCostStatistics/
 * showFuelStatistics/showTrendStatistics, which exist nowhere; this view shows one set of figures.)
 */
class CostStatisticsLoader(private val view: BRCostStatisticsView, private val mode: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val range = view.selectedRange
        val startTime = ViewUtils.parseTime(ViewUtils.formatTime(range.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val endTime = ViewUtils.parseTime(ViewUtils.formatTime(range.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        val carId = CurrentCarRepository.getCurrentCar().CAR_UUID
        val records = withContext(Dispatchers.IO) {
            (FuelRecordDao.sharedBoxProvider.value as FuelRecordDao).getRecords(Int.MAX_VALUE, carId)
        }.filter { it.DATE in startTime..endTime }
        // Fuel and charging costs come from the last consumption run; a running one is waited for.
        FuelStatsDelegate.syncJob?.join()
        val fuelItems = FuelStatsDelegate.calGroup().filterAll(startTime, endTime)
        val costItems = DispatchYield.calGroup().filterAll(startTime, endTime)
        val oil = fuelItems.filter { it.type == BRExpenseType.oilType._ID }.sumOf { it.value.toDouble() }.toFloat()
        val electric = fuelItems.filter { it.type == BRExpenseType.electricType._ID }.sumOf { it.value.toDouble() }.toFloat()
        val expense = costItems.sumOf { it.value.toDouble() }.toFloat()
        val sum = oil + electric + expense
        // The distance is the odometer span of the records in the range.
        val odometers = records.map { it.ODOMETER }.filter { it > 0 }
        val distance = if (odometers.size >= 2) (odometers.max() - odometers.min()) else 0
        // From the earliest to the latest record of both: the earliest times, then the latest.
        val days = BRCostStatisticsView.computeDays(
            fuelItems.minOfOrNull { it.time } ?: 0L, costItems.minOfOrNull { it.time } ?: 0L,
            fuelItems.maxOfOrNull { it.time } ?: 0L, costItems.maxOfOrNull { it.time } ?: 0L, range
        )
        withContext(Dispatchers.Main) {
            if (!scope.isActive) return@withContext
            val b = view.binding
            b.sumSpendTxv.text = ViewUtils.formatNumber(sum, 0, 2)
            b.sumOilSpendTxv.text = ViewUtils.formatNumber(oil, 0, 2)
            b.sumElectricSpendTxv.text = ViewUtils.formatNumber(electric, 0, 2)
            b.expExpenseTxv.text = ViewUtils.formatNumber(expense, 0, 2)
            b.spendPerGongliTxv.text = if (distance > 0) ViewUtils.formatNumber(sum / distance, 0, 2) else "--"
            b.oilSpendPerGongliTxv.text = if (distance > 0) ViewUtils.formatNumber((oil + electric) / distance, 0, 2) else "--"
            b.avgSpendPerDayTxv.text = if (days > 0) ViewUtils.formatNumber(sum / days, 0, 2) else "--"
        }
    }
}
