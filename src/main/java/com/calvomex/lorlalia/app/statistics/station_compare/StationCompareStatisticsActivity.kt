/*
 * Runs the station comparison screen. The chart view's onRangeChanged callback sets startTime and
 * endTime and launches loadStationCompare on the activity scope. The callback is also run once at
 * start. showChart passes the selected stations to the chart view, and onCompareModeSelected
 * rebinds every row in stationViews to the picked CompareType.
 */
package com.calvomex.lorlalia.app.statistics.station_compare

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityStatisticsStationCompareBinding
import java.util.Calendar
import unnamed.BaseActivity
import unnamed.CompareType
import unnamed.DispatchingClickListener
import kotlinx.coroutines.launch
import unnamed.StationItemView
import unnamed.loadStationCompare

class StationCompareStatisticsActivity : BaseActivity(true) {

    override val binding by lazy {
        ActivityStatisticsStationCompareBinding.inflate(layoutInflater)
    }

    var startTime: Long = Calendar.getInstance().let {
        it.add(Calendar.YEAR, -1)
        it.set(Calendar.MONTH, 0)
        it.set(Calendar.DAY_OF_MONTH, 1)
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 1)
        it.timeInMillis
    }
    var endTime: Long = System.currentTimeMillis()
    var compareType: CompareType = CompareType.Count

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.typeFilterTxv.setOnClickListener(DispatchingClickListener(this@StationCompareStatisticsActivity, 2))

        binding.typeFilterTxv.text = compareType.title
        binding.chartView.apply {
            // Register the listener and run it once with the current range
            val callback = { start: Long, end: Long ->
                startTime = start
                endTime = end
                scope.launch { loadStationCompare() }
                Unit
            }
            // The lambda ends in Unit instead of the Job returned by launch, so it fits
            // onRangeChanged's (Long, Long) -> Unit type.
            onRangeChanged = callback
            // The first load uses selectedRange as the view's init left it, which may be a range
            // restored from storage.
            callback.invoke(selectedRange.startTime(), selectedRange.endTime())
        }
    }

    /** The stations' rows, to show another figure when the comparison changes. */
    val stationViews = ArrayList<StationItemView>()

    /** A comparison picked by its title: every row shows that figure. */
    fun onCompareModeSelected(title: String) {
        // A title that matches no CompareType returns before the assignment, so the mode, the
        // label and the rows stay unchanged.
        compareType = CompareType.values().firstOrNull { it.title == title } ?: return
        binding.typeFilterTxv.text = compareType.title
        stationViews.forEach { it.bindMetric(compareType) }
    }

    /** Charts the consumption trend of the selected stations. */
    fun showChart(stations: List<*>) {
        // Only StationItemInfo entries whose selected flag is set reach the chart; if none are
        // selected, the chart is hidden.
        scope.launch { binding.chartView.updateData(stations.filterIsInstance<StationItemInfo>().filter { it.selected }) }
    }
}
