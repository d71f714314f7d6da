/*
 * Refreshes a chart view when the calling scope is still active. It writes a caption from the
 * label and the distance, then shows either the empty layout when there are no entries or the bars
 * with a single average line computed from sum.
 */
package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3
import com.calvomex.chart.bar_percent.BarAvgLine
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ElectricChartUpdateLambda(val chart: BRElectricChart3, val label: ObjectHolder, val distance: FloatHolder, val data: ArrayList<ChartEntry>, val sum: FloatHolder) {

    suspend operator fun invoke(lifecycle: CoroutineScope) {
        if (lifecycle.isActive) {
            // toInt truncates toward zero, so a distance of 12.9 shows as 12.
            chart.binding.wltcTxv.setText("${label.value}:${distance.value.toInt()}公里")
            if (data.isEmpty()) {
                ViewUtils.hide(chart.barChart)
                ViewUtils.show(chart.binding.emptyLay)
            } else {
                ViewUtils.show(chart.barChart)
                ViewUtils.hide(chart.binding.emptyLay)
                // The else branch guarantees data.size > 0, so these divisions cannot divide by
                // zero. The line sits at sum / size and its text is built from that average times
                // 100; e.g. sum 1.5 over 3 entries puts the line at 0.5 with text from 50.
                chart.barChart.setBarData(data, listOf(BarAvgLine("平均:${ViewUtils.formatDecimal(sum.value * 100f / data.size, 2, 2)}%", sum.value / data.size, Color.parseColor("#ffaa00"))))
            }
        }
    }
}
