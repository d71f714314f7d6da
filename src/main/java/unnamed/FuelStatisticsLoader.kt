package unnamed

import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each load reads every fuel record of the current car and keeps those in the selected range. Only
 * the view update runs on the main thread.
 */
class FuelStatisticsLoader(private val view: FuelStatisticsView) {

    suspend fun loadCostStats() {
        // The range runs from 00:00:01 on the first day to 23:59:59 on the last, both inclusive. A
        // record stamped exactly 00:00:00 on the first day falls outside.
        val startDate = DateUtils.formatDate(view.selectedRange.startTime(), "yyyy-MM-dd 00:00:01")
        val start = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss")
        val endDate = DateUtils.formatDate(view.selectedRange.endTime(), "yyyy-MM-dd 23:59:59")
        val end = DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm:ss")
        val currentCar = AppContext.instance.getCurrentCar()
        val fuelDao = DataRepositories.getFuelDao()
        val fuelList = fuelDao.findByCarId(Int.MAX_VALUE, currentCar.CAR_UUID)
        val filteredList = fuelList.filter { it.DATE >= start && it.DATE <= end }
        val tempCostStats = CostStats()
        tempCostStats.calculate(filteredList)
        // Stats are fully computed before the switch, so the view never gets a partly filled
        // object.
        withContext(Dispatchers.Main) {
            view.costStats = tempCostStats
            view.updateCostForwardButton()
        }
    }

    suspend fun loadMileageStats() {
        val startDate = DateUtils.formatDate(view.selectedRange.startTime(), "yyyy-MM-dd 00:00:01")
        val start = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss")
        val endDate = DateUtils.formatDate(view.selectedRange.endTime(), "yyyy-MM-dd 23:59:59")
        val end = DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm:ss")
        val currentCar = AppContext.instance.getCurrentCar()
        val fuelDao = DataRepositories.getFuelDao()
        val fuelList = fuelDao.findByCarId(Int.MAX_VALUE, currentCar.CAR_UUID)
        val filteredList = fuelList.filter { it.DATE >= start && it.DATE <= end }
        val tempMileageStats = MileageStats()
        tempMileageStats.calculate(filteredList)
        withContext(Dispatchers.Main) {
            view.mileageStats = tempMileageStats
            view.updateMileageForwardButton()
        }
    }

    suspend fun loadTrendStats() {
        val startDate = DateUtils.formatDate(view.selectedRange.startTime(), "yyyy-MM-dd 00:00:01")
        val start = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss")
        val endDate = DateUtils.formatDate(view.selectedRange.endTime(), "yyyy-MM-dd 23:59:59")
        val end = DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm:ss")
        val currentCar = AppContext.instance.getCurrentCar()
        val fuelDao = DataRepositories.getFuelDao()
        val allFuelList = fuelDao.findByCarId(Int.MAX_VALUE, currentCar.CAR_UUID)
        // The unfiltered list is kept to check for records before the range.
        val filteredList = allFuelList.filter { it.DATE >= start && it.DATE <= end }

        val tempTrendStats = TrendStats()

        // True when no record of the car lies before the selected range
        val isContinuous = allFuelList.all { it.DATE >= start }
        tempTrendStats.processRecordsAsync(filteredList, isContinuous)

        withContext(Dispatchers.Main) {
            view.trendStats = tempTrendStats
            view.updateTrendForwardButton()
        }
    }
}
