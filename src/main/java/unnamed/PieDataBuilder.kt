/*
 * Builds pie chart slices of spending by expense type for the chart's selected date range and
 * hands them to the chart on the main thread. Items from both sources are grouped by type id. Ids
 * not found in the chart's type list fall back to the undefined type, and only selected types
 * become slices.
 */
package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostChart2
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.chart.pie.PieData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PieDataBuilder(
    private val chart: BRCostChart2,
) {

    suspend fun CoroutineScope.build() {
        val selectTypes = chart.selectedTypeList.toList()
        val allType = chart.typeList.toList()
        // The pattern fixes the time of day, so the range runs from 00:00:01 on the start day to
        // 23:59:59 on the end day.
        val startDateStr = chart.selectedRange.startTime().formatDate("yyyy-MM-dd 00:00:01")
        val startDate = startDateStr.parseDate("yyyy-MM-dd HH:mm:ss")
        val endDateStr = chart.selectedRange.endTime().formatDate("yyyy-MM-dd 23:59:59")
        val endDate = endDateStr.parseDate("yyyy-MM-dd HH:mm:ss")
        val data = mutableListOf<PieData>()
        val exps =
            ExpenseTypeSync.instance.filterAll(startDate, endDate) +
                FuelRecordFacade.instance.filterAll(startDate, endDate) as List<BRCalGroup.BRItem>
        val spendChart = exps.groupBy { it.type }
        val allIds = allType.map { it._ID }
        val selectIds = selectTypes.map { it._ID }
        spendChart.forEach { g ->
            if (!isActive) {
                return
            }
            val id = if (allIds.contains(g.key)) {
                g.key
            } else {
                BRExpenseType.undefineType._ID
            }
            val type = allType.find { it._ID == id }
            // A group whose type is missing from typeList or is not selected adds no slice.
            if (type != null && selectIds.contains(id)) {
                val sum = g.value.sumOf { it.value.toDouble() }
                data.add(PieData(type.TYPE_NAME ?: "", sum.toFloat(), type.color))
            }
        }
        val data2 = data
        withContext(Dispatchers.Main) {
            chart.showPieChart(data2)
        }
    }

}
