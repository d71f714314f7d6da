package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.chart.line.AvgGroup
import com.calvomex.chart.line.LineDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class FuelChartDataLoader(private val chart: BRFuelChart1) {

    suspend fun load(scope: CoroutineScope) {
        val carId = CarRepository3.getCurrentCar().CAR_UUID
        val records = CarRepository.getFuelRecordStore().getRecords(Int.MAX_VALUE, carId).reversed()
        val filteredRecords = mutableListOf<BRFuelRecord>()
        val startTimeMillis = chart.selectedRange.startTime().formatTime("yyyy-MM-dd 00:00:01").parseTime("yyyy-MM-dd HH:mm:ss")
        val endTimeMillis = chart.selectedRange.endTime().formatTime("yyyy-MM-dd 23:59:59").parseTime("yyyy-MM-dd HH:mm:ss")

        val items = mutableListOf<LineDataItem>()
        var minDate = -1L
        var maxDate = -1L
        var maxValue = -1f
        var minValue = -1f

        records.forEachIndexed { _, record ->
            scope.ensureActive()
            // Only positive consumption inside the range is plotted and feeds the min/max bounds.
            if (record.getCONSUMPTION() > 0) {
                if (record.getDATE() in startTimeMillis..endTimeMillis) {
                    items.add(LineDataItem(record.getDATE(), record.getCONSUMPTION()))
                    // A negative maxDate marks the first plotted record, which seeds both date
                    // bounds.
                    if (maxDate < 0) {
                        maxDate = record.getDATE()
                        minDate = record.getDATE()
                    } else {
                        maxDate = Math.max(maxDate, record.getDATE())
                        minDate = Math.min(minDate, record.getDATE())
                    }
                    if (record.getCONSUMPTION() > maxValue) {
                        maxValue = record.getCONSUMPTION()
                    }
                    // minValue starts at -1, so the <= 0 check seeds it on the first plotted
                    // record.
                    if (minValue <= 0 || record.getCONSUMPTION() < minValue) {
                        minValue = record.getCONSUMPTION()
                    }
                }
            }
            // The average uses every record after the range start, including zero consumption and
            // dates past the end.
            if (record.getDATE() > startTimeMillis) {
                filteredRecords.add(record)
            }
        }

        val avgDe = FuelMileageStats()
        avgDe.compute(filteredRecords)
        val avgValue = avgDe.average
        val avgGroup = AvgGroup("", Color.RED)
        val baseGroup = AvgGroup("", Color.GRAY)
        // With no plotted records, minDate and maxDate are still -1 here.
        val avgValues = withContext(Dispatchers.IO) { computeAverage(minDate, maxDate, avgGroup, baseGroup) }
        val avgValueMin = avgValues.first
        val avgValueMax = avgValues.second

        // With no plotted records, maxValue and minValue stay -1 for these checks.
        val isDataError = maxValue < avgValueMax
        val isDataWarn = minValue > avgValueMin

        withContext(Dispatchers.Main) {
            fuelChartUpdateTask(items, chart, avgValue, avgGroup, baseGroup, isDataError, isDataWarn)
        }
    }
}
