package unnamed

import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.chart.line.LineDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ElectricChartLoader(
    private val chart: BRElectricChart1
) {
    suspend fun load() {
        val fuelType = CarRepository.instance.getFuelType2()
        val carUuid = CarRepository.instance.getSelectedCar().getCAR_UUID()
        val records = DaoProvider.fuelRecordDao().getRecords(Int.MAX_VALUE, carUuid).toList()
        var minTime = -1L
        val items = ArrayList<LineDataItem>()
        var maxTime = -1L
        val filtered = ArrayList<BRFuelRecord>()
        // The range is widened to whole days, from 00:00:01 on the start date to 23:59:59 on the
        // end date.
        val startTime = AppUtils.parseDate(
            "${AppUtils.formatDate(chart.selectedRange.startTime(), "yyyy-MM-dd 00:00:01")}",
            "yyyy-MM-dd HH:mm:ss"
        )
        val endTime = AppUtils.parseDate(
            "${AppUtils.formatDate(chart.selectedRange.endTime(), "yyyy-MM-dd 23:59:59")}",
            "yyyy-MM-dd HH:mm:ss"
        )
        for (record in records) {
            // Only positive consumptions inside the range become chart points.
            if (record.getCONSUMPTION() > 0.0f && record.getDATE() in startTime..endTime) {
                items.add(LineDataItem(record.getDATE(), record.getCONSUMPTION()))
                // A negative maxTime marks the first accepted point, which sets both bounds.
                if (maxTime < 0L) {
                    minTime = record.getDATE()
                    maxTime = record.getDATE()
                } else {
                    maxTime = maxOf(maxTime, record.getDATE())
                    minTime = minOf(minTime, record.getDATE())
                }
            }
            // The average uses every record after the range start, whatever its consumption or the
            // range end.
            if (record.getDATE() > startTime) {
                filtered.add(record)
            }
        }
        // Electric cars are averaged by AbstractFuelProcessor and all other fuel types by
        // FuelStatsHolder.
        val average = when (CarRepository.instance.getFuelType2()) {
            BRCarFuelType.ELECTRIC -> {
                val calculator = AbstractFuelProcessor()
                calculator.calculate(filtered)
                calculator.average
            }
            else -> {
                val calculator = FuelStatsHolder()
                calculator.calculate(filtered)
                calculator.average
            }
        }
        withContext(Dispatchers.Main) {
            ElectricChartUpdate(chart, fuelType, items, average).run()
        }
    }
}
