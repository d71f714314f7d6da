package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostChart2
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.chart.pie.PieData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads [BRCostChart2]'s expense composition: the fuel or charging costs and the expenses inside
 * the selected range, summed by type, one slice per shown type.
 */
class CostChartPieLoader(private val chart: BRCostChart2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val displayTyp = chart.displayTypes.toList()
        val typeList = chart.typeList.toList()
        val cStart = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.startTime(), "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val cEnd = ViewUtils.parseTime(ViewUtils.formatTime(chart.selectedRange.endTime(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        val dataList = ArrayList<PieData>()
        // Fuel and charging costs come from the last consumption run; a running one is waited for.
        FuelStatsDelegate.syncJob?.join()
        val rawList =
            ArrayList<BRCalGroup.BRItem>().apply {
                addAll(FuelStatsDelegate.calGroup().filterAll(cStart, cEnd))
                addAll(DispatchYield.calGroup().filterAll(cStart, cEnd))
            }

        val eaList =
            rawList.groupBy {
                it.type
            }
        val idList = typeList.map { it._ID }.toMutableList()
        val displayTypeIdList = displayTyp.map { it._ID }.toMutableList()
        eaList.forEach { (k, v) ->
            // Stop without publishing anything once the scope is cancelled
            if (!isActive) return
            val d: Number =
                v.sumOf {
                    it.value.toDouble()
                }
            // Records of unknown types are counted under the undefined type
            val tp: Long =
                if (idList.contains(k)) {
                    k
                } else {
                    BRExpenseType.undefineType._ID
                }
            val over = typeList.firstOrNull { it._ID == tp }
            if (over != null) {
                if (displayTypeIdList.contains(tp)) {
                    dataList += PieData(over.TYPE_NAME ?: "", d.toFloat(), over.color)
                }
            }
        }
        withContext(Dispatchers.Main) {
            // Afterwards exactly one of the pie and the empty layout is visible.
            if (dataList.isEmpty()) {
                ViewUtils.hide(chart.pieChart)
                ViewUtils.show(chart.binding.emptyLay)
            } else {
                ViewUtils.show(chart.pieChart)
                ViewUtils.hide(chart.binding.emptyLay)
                chart.pieChart.setData(dataList)
            }
        }
    }
}
