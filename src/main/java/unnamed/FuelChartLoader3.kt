package unnamed

import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.chart.line.LineDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

suspend fun BRElectricChart1.loadFuelChart() {
    val curFuelType = CarRepository3.instance.currentFuelType
    val carId = CarRepository3.instance.currentCar.CAR_UUID
    val allRecordsNoFilter =
        (DatabaseProvider.fuelRecordDao() as FuelRecordDao).findByCarId(Int.MAX_VALUE, carId).toRecordList()
    //公式计算用
    val allRecords = ArrayList<BRFuelRecord>()
    // Bounds cover whole days: 00:00:01 on the first day through 23:59:59 on the last. A record at
    // exactly midnight of the start day is left out.
    val startDate = this.timeRange.startTime().formatDate("yyyy-MM-dd 00:00:01").toMillis("yyyy-MM-dd HH:mm:ss")
    val endDate = this.timeRange.endTime().formatDate("yyyy-MM-dd 23:59:59").toMillis("yyyy-MM-dd HH:mm:ss")
    val list = ArrayList<LineDataItem>()
    var lastDate = -1L
    allRecordsNoFilter.forEachIndexed { index, it ->
        if (it.CONSUMPTION > 0 && it.DATE in startDate..endDate) {
            list.add(LineDataItem(it.DATE, it.CONSUMPTION))
            lastDate = if (lastDate < 0) {
                it.DATE
            } else {
                max(lastDate, it.DATE)
            }
        }
        // Rate input keeps every record after the start, including zero consumption and dates past
        // the end.
        if (it.DATE > startDate) {
            allRecords.add(it)
        }

    }
    var rate =
        when (CarRepository3.instance.currentFuelType) {
            BRCarFuelType.ELECTRIC -> {
                FuelCostStats().apply { calculate(allRecords) }.rate
            }
            else -> {
                FuelTrendStats().apply {
                    processRecordsAsync(
                        allRecords,
                        allRecordsNoFilter.all {
                            // True only when no record was dropped by the start bound.
                            it.DATE > startDate
                        }
                    )
                }.averageValue
            }
        }
    if (rate <= 0 || rate.isNaN()) {//如果斜率错误,就手动计算
        if (list.isEmpty()) {
            rate = 0f
        } else {
            // Fallback is the mean of the plotted values, e.g. 6.0 and 8.0 give 7.0. With no
            // points the rate is 0.
            var sum = 0.0
            list.forEach {
                sum += it.value
            }
            rate = sum.toFloat() / list.size
        }
    }
    // The chart is updated on the main thread.
    withContext(
        Dispatchers.Main,
        ChartUpdateTask(
            this@loadFuelChart,
            curFuelType,
            list,
            rate,
            null
        ) as suspend CoroutineScope.() -> Any?
    )
}
