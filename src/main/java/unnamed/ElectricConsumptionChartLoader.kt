/*
 * Builds the consumption chart of BRElectricChart1: it loads all of the current car's records on
 * IO, keeps those with positive consumption inside the selected range as points, and draws them on
 * Main with an average line.
 */
package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.chart.line.LineData
import com.calvomex.chart.line.LineDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Loads the energy consumption trend of [BRElectricChart1]: one point per record with a
 * consumption inside the selected range, and the car's average consumption as the average line.
 */
suspend fun BRElectricChart1.loadFuelChart() {
    val carId = CurrentCarRepository.instance.currentCar.CAR_UUID
    // Int.MAX_VALUE as the limit takes every record, and the DAO's order is reversed.
    val allRecordsNoFilter = withContext(Dispatchers.IO) {
        (FuelRecordDao.sharedBoxProvider.value as FuelRecordDao).findByCarId(Int.MAX_VALUE, carId).reversed()
    }
    //公式计算用
    val allRecords = ArrayList<BRFuelRecord>()
    // The bounds cover whole days, from 00:00:01 on the start day through 23:59:59 on the end day.
    val startDate = ViewUtils.parseTime(ViewUtils.formatTime(this.selectedRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
    val endDate = ViewUtils.parseTime(ViewUtils.formatTime(this.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
    val list = ArrayList<LineDataItem>()
    var lastDate = -1L
    allRecordsNoFilter.forEachIndexed { _, it ->
        if (it.CONSUMPTION > 0 && it.DATE in startDate..endDate) {
            list.add(LineDataItem(it.DATE, it.CONSUMPTION))
            lastDate = if (lastDate < 0) {
                it.DATE
            } else {
                max(lastDate, it.DATE)
            }
        }
        if (it.DATE > startDate) {
            allRecords.add(it)
        }
    }
    // The car's average from the last consumption run.
    var rate = FuelStatsDelegate.averageConsumption()
    // A non-positive or NaN average falls back to the plain mean of the plotted points, so 12 and
    // 14 give 13, and no points give 0.
    if (rate <= 0 || rate.isNaN()) {//如果斜率错误,就手动计算
        if (list.isEmpty()) {
            rate = 0f
        } else {
            var sum = 0.0
            list.forEach {
                sum += it.value
            }
            rate = sum.toFloat() / list.size
        }
    }
    withContext(Dispatchers.Main) {
        // With no points, the chart is hidden and the empty layout is shown instead.
        if (list.isEmpty()) {
            ViewUtils.hide(chart)
            ViewUtils.show(binding.emptyLay)
        } else {
            ViewUtils.show(chart)
            ViewUtils.hide(binding.emptyLay)
            chart.setData(listOf(LineData("能耗", Color.parseColor("#1F91D9"), list, true, rate.toDouble())))
        }
    }
}
