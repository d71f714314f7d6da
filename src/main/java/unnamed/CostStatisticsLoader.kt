package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CostStatisticsLoader(private val view:BRCostStatisticsView, private val mode:Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 shows cost statistics, mode 1 fuel statistics, and any other value the trend.
        // Each mode filters the current car's fuel records to the selected range.
        when(mode.toInt()) {
            0 -> {
                val startTime = DateUtils.parse(DateUtils.format(view.dateRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
                val endTime = DateUtils.parse(DateUtils.format(view.dateRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
                val records = CarRepository.getFuelRecordDao().getRecords(Int.MAX_VALUE, CarRepository3.instance.getCurrentCar().CAR_UUID).filter {
                    // Each record date snaps to 00:00:01 of its day, so the check compares whole
                    // days. A record at 00:00:00 on the start day still falls inside.
                    val time = DateUtils.parse(DateUtils.format(it.DATE, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
                    startTime <= time && time <= endTime
                }
                val worker = FuelCostStats()
                worker.calculate(records)
                val costs = CarRepository.getCostDao().listByCar(CarRepository3.instance.getCurrentCar().CAR_UUID)
                val range = CalendarRange(startTime, endTime)
                // Costs are loaded without filtering, and only the range object holds the date
                // bounds.
                range.loadRecords(costs)
                withContext(Dispatchers.Main) {
                    view.showCostStatistics(range, worker)
                }
            }
            1 -> {
                val startTime = DateUtils.parse(DateUtils.format(view.dateRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
                val endTime = DateUtils.parse(DateUtils.format(view.dateRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
                val records = CarRepository.getFuelRecordDao().getRecords(Int.MAX_VALUE, CarRepository3.instance.getCurrentCar().CAR_UUID).filter {
                    val time = DateUtils.parse(DateUtils.format(it.DATE, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
                    startTime <= time && time <= endTime
                }
                val worker = FuelFuelStats()
                worker.calculate(records)
                val costs = CarRepository.getCostDao().listByCar(CarRepository3.instance.getCurrentCar().CAR_UUID)
                val range = CalendarRange(startTime, endTime)
                range.loadRecords(costs)
                withContext(Dispatchers.Main) {
                    view.showFuelStatistics(range, worker)
                }
            }
            else -> {
                val startTime = DateUtils.parse(DateUtils.format(view.dateRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
                val endTime = DateUtils.parse(DateUtils.format(view.dateRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
                // The unfiltered list is kept to tell whether the range starts at the car's first
                // record.
                val allRecords = CarRepository.getFuelRecordDao().getRecords(Int.MAX_VALUE, CarRepository3.instance.getCurrentCar().CAR_UUID)
                val records = allRecords.filter {
                    val time = DateUtils.parse(DateUtils.format(it.DATE, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
                    startTime <= time && time <= endTime
                }
                val worker = FuelCalcState()
                // true when no record lies before the selected range
                val fromBeginning = allRecords.all {
                    DateUtils.parse(DateUtils.format(it.DATE, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss") >= startTime
                }
                // fromBeginning is also true when the car has no records at all.
                worker.calculate(records, fromBeginning)
                val costs = CarRepository.getCostDao().listByCar(CarRepository3.instance.getCurrentCar().CAR_UUID)
                val range = CalendarRange(startTime, endTime)
                range.loadRecords(costs)
                withContext(Dispatchers.Main) {
                    view.showTrendStatistics(range, worker)
                }
            }
        }
    }
}
