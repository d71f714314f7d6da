/*
 * Fills a fuel chart's bar chart. It stops once the scope is inactive, shows the empty layout when
 * there are no values, and otherwise draws labelled bars with an average line.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FuelChartLoader(
    private val scope: CoroutineScope,
    private val values: ArrayList<Double?>,
    private val chart: BRFuelChart2,
    private val avgLineValue: Int,
    private val labels: ArrayList<String?>
) {
    suspend fun load() {
        chart.barChart.apply {
            if (!scope.isActive) return
            if (values.isEmpty()) {
                hide()
                chart.binding.emptyLay.show()
            } else {
                show()
                chart.binding.emptyLay.hide()
                setAvgLine(true, avgLineValue)
                setBarData(values, labels)
            }
        }
    }
}
