package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.chart.line.AvgGroup
import com.calvomex.chart.line.LineData
import com.calvomex.chart.line.LineDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Loads the consumption trend of [BRFuelChart1]: one point per record with a consumption inside the
 * selected range, and the average consumption of the records since the range start.
 */
internal class FuelChartDataLoader(private val chart: BRFuelChart1) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        val carId = CurrentCarRepository.getCurrentCar().CAR_UUID
        val records = withContext(Dispatchers.IO) {
            (FuelRecordDao.sharedBoxProvider.value as FuelRecordDao).getRecords(Int.MAX_VALUE, carId).reversed()
        }
        // The records' consumptions are not stored: one run over all of the car's records works
        // them out (each needs the fill-up before it), before the range is applied.
        FuelStatsHolder().processRecords(records)
        val filteredRecords = mutableListOf<BRFuelRecord>()
        val startTimeMillis = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val endTimeMillis = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")

        val items = ArrayList<LineDataItem>()
        var minDate = -1L
        var maxDate = -1L
        var maxValue = -1f
        var minValue = -1f

        records.forEachIndexed { _, record ->
            scope.ensureActive()
            // Only positive consumption inside the range is plotted and feeds the min/max bounds.
            if (record.CONSUMPTION > 0) {
                if (record.DATE in startTimeMillis..endTimeMillis) {
                    items.add(LineDataItem(record.DATE, record.CONSUMPTION))
                    // A negative maxDate marks the first plotted record, which seeds both date
                    // bounds.
                    if (maxDate < 0) {
                        maxDate = record.DATE
                        minDate = record.DATE
                    } else {
                        maxDate = Math.max(maxDate, record.DATE)
                        minDate = Math.min(minDate, record.DATE)
                    }
                    if (record.CONSUMPTION > maxValue) {
                        maxValue = record.CONSUMPTION
                    }
                    // minValue starts at -1, so the <= 0 check seeds it on the first plotted
                    // record.
                    if (minValue <= 0 || record.CONSUMPTION < minValue) {
                        minValue = record.CONSUMPTION
                    }
                }
            }
            // The average uses every record after the range start, including zero consumption and
            // dates past the end.
            if (record.DATE > startTimeMillis) {
                filteredRecords.add(record)
            }
        }

        val avgDe = FuelStatsHolder()
        avgDe.processRecords(filteredRecords)
        val avgValue = avgDe.averageConsumption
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
            scope.ensureActive()
            fuelChartUpdateTask(items, chart, avgValue, avgGroup, baseGroup, isDataError, isDataWarn)
        }
    }

    /**
     * Fills the reference lines for the dates [minDate]..[maxDate] and returns the lowest and
     * highest reference value. No reference consumption is kept on the device, so the groups stay
     * empty and the bounds never flag the data (lowest +inf, highest -inf).
     */
    private fun computeAverage(minDate: Long, maxDate: Long, avgGroup: AvgGroup, baseGroup: AvgGroup): Pair<Float, Float> {
        var min = Float.MAX_VALUE
        var max = -Float.MAX_VALUE
        (avgGroup.list + baseGroup.list).forEach {
            if (it.time in minDate..maxDate) {
                min = Math.min(min, it.value)
                max = Math.max(max, it.value)
            }
        }
        return Pair(min, max)
    }

    /** Shows the points and their average, or the empty layout when there are none. */
    private fun fuelChartUpdateTask(
        items: ArrayList<LineDataItem>,
        chart: BRFuelChart1,
        avgValue: Float,
        avgGroup: AvgGroup,
        baseGroup: AvgGroup,
        isDataError: Boolean,
        isDataWarn: Boolean
    ) {
        if (items.isEmpty()) {
            ViewUtils.hide(chart.lineChart)
            ViewUtils.show(chart.binding.emptyLay)
            return
        }
        ViewUtils.show(chart.lineChart)
        ViewUtils.hide(chart.binding.emptyLay)
        // The tip flags consumptions outside the reference lines.
        if (isDataError || isDataWarn) ViewUtils.show(chart.binding.tipTxv) else ViewUtils.hide(chart.binding.tipTxv)
        val avgs = listOf(avgGroup, baseGroup).filter { it.list.isNotEmpty() }
        chart.lineChart.setData(
            listOf(LineData("油耗", Color.parseColor("#1F91D9"), items, true, avgValue.toDouble())),
            avgs.ifEmpty { null }
        )
    }
}
