/*
 * Switches a cost bar chart between an empty placeholder and plotted bars. When entries exist it
 * draws an average line and the bar data, and the expense version also sets a yearly or monthly
 * title.
 */
package unnamed

import com.calvomex.lorlalia.app.cost.views.BRCostChart1
import com.calvomex.lorlalia.app.cost.views.BRCostChart3

internal class CostChartUpdater {
    fun updateExpenseChart(
        chart: BRCostChart1,
        entries: ArrayList<BarEntry>,
        avgValue: Int,
        yearly: Boolean,
        values: HashSet<String>
    ) {
        val binding = chart.binding
        val barChart = chart.barChart
        if (yearly) {
            binding.titleTxv.text = "支出年度统计"
        } else {
            binding.titleTxv.text = "支出月度统计(自然月)"
        }

        // With no entries, the chart is hidden and the empty layout is shown, so avgValue and
        // values are ignored.
        if (entries.isEmpty()) {
            barChart.setGone()
            binding.emptyLay.setVisible()
        } else {
            barChart.setVisible()
            binding.emptyLay.setGone()
            barChart.setAvgLine(true, avgValue)
            // The label set becomes a list, so the label order follows the HashSet's iteration
            // order rather than insertion order.
            barChart.setBarData(entries, values.toList(), isYear = yearly)
        }
    }

    /**
     * Uses the same visibility logic as the expense chart, but leaves the title untouched and
     * passes the values list as given.
     */
    fun updateIncomeChart(
        chart: BRCostChart3,
        entries: ArrayList<BarEntry>,
        avgValue: Int,
        yearly: Boolean,
        values: ArrayList<Int>
    ) {
        val binding = chart.binding
        val barChart = chart.chart
        if (entries.isEmpty()) {
            barChart.setGone()
            binding.emptyLay.setVisible()
        } else {
            barChart.setVisible()
            binding.emptyLay.setGone()
            barChart.setAvgLine(true, avgValue)
            barChart.setBarData(entries, values, isYear = yearly)
        }
    }
}
