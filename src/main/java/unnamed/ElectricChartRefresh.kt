/*
 * Shows a distance and total label and then fills the chart or its empty layout, reading every
 * value from Ref holders that the caller must fill beforehand. The refresh does nothing once the
 * given scope is no longer active.
 */
package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.chart.bar_percent.BarAvgLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class ElectricChartRefresh(
    private val chart: BRElectricChart3,
    private val distanceHolder: Ref.ObjectRef<*>,
    private val totalHolder: Ref.FloatRef,
    private val records: ArrayList<BRFuelRecord>,
    private val averageHolder: Ref.FloatRef,
) {
    suspend fun refresh(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }
        chart.binding.wltcTxv.text =
            "${distanceHolder.element}:${totalHolder.element.toInt()}公里"
        if (records.isEmpty()) {
            AppUtils.setGone(chart.chart)
            AppUtils.setVisible(chart.binding.emptyLay)
        } else {
            AppUtils.setVisible(chart.chart)
            AppUtils.setGone(chart.binding.emptyLay)
            // The else branch ensures records.size is at least 1 for both divisions. For example,
            // a summed 1.5 over 3 records puts the average line at 0.5, and its label is built
            // from 50.0.
            chart.chart.setBarData(records, listOf(BarAvgLine("平均:" + AppUtils.formatDecimal(averageHolder.element * 100F / records.size, 2, 2) + "%", averageHolder.element / records.size, Color.parseColor("#ffaa00"))))
        }
    }
}
