package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3
import com.calvomex.chart.bar_percent.BarAvgLine
import com.calvomex.chart.bar_percent.BarPercentChipItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads [BRElectricChart3]'s range achievement ("续航达成率"): for each charge in the selected
 * range, the distance its consumption gives per kWh over the distance per kWh the car's official
 * range promises (official range / battery capacity). 1.0 = the official range was reached.
 * [kind] is the caller's task number (2 for this chart).
 */
class PercentChartTask(private val chart: BRElectricChart3, private val kind: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = chart.carInfo ?: CurrentCarRepository.queryCurrentCar()
        // WLTC first, then CLTC, then NEDC: the first official range the model has.
        val (label, endurance) = when {
            (info?.WLTCEVEndurance ?: 0f) > 0f -> "WLTC" to info!!.WLTCEVEndurance
            (info?.CLTCEVEndurance ?: 0f) > 0f -> "CLTC" to info!!.CLTCEVEndurance
            (info?.NEDCEVEndurance ?: 0f) > 0f -> "NEDC" to info!!.NEDCEVEndurance
            else -> "WLTC" to 0f
        }
        val capacity = info?.eCapacity ?: 0f
        val carId = CurrentCarRepository.getCurrentCar().CAR_UUID
        val records = withContext(Dispatchers.IO) {
            (FuelRecordDao.sharedBoxProvider.value as FuelRecordDao).getRecords(Int.MAX_VALUE, carId).reversed()
        }
        val startTime = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.startTime(), "yyyy-MM-01 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val endTime = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        val items = ArrayList<BarPercentChipItem>()
        var sum = 0f
        if (endurance > 0f && capacity > 0f) {
            val officialKmPerKwh = endurance / capacity
            records.forEach {
                // CONSUMPTION is kWh per 100 km, so 100 / CONSUMPTION is km per kWh.
                if (it.CONSUMPTION > 0f && it.DATE in startTime..endTime) {
                    val rate = (100f / it.CONSUMPTION) / officialKmPerKwh
                    items.add(BarPercentChipItem(it.DATE, rate, Color.parseColor("#2EBD85")))
                    sum += rate
                }
            }
        }
        withContext(Dispatchers.Main) {
            if (!scope.isActive) return@withContext
            chart.binding.wltcTxv.text = "$label:${endurance.toInt()}公里"
            if (items.isEmpty()) {
                ViewUtils.hide(chart.chart)
                ViewUtils.show(chart.binding.emptyLay)
            } else {
                ViewUtils.show(chart.chart)
                ViewUtils.hide(chart.binding.emptyLay)
                // A sum of 1.5 over 3 charges shows 50.00% and draws the line at 0.5.
                chart.chart.setBarData(items, listOf(BarAvgLine("平均:${ViewUtils.formatDecimal(sum * 100f / items.size, 2, 2)}%", sum / items.size, Color.parseColor("#ffaa00"))))
            }
        }
    }
}
