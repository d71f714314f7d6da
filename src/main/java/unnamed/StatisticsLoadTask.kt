/*
 * Runs as a suspend block. It shows a progress dialog, casts the activity to the screen that
 * belongs to kind, and fetches that screen's report on the IO dispatcher. It then fills the
 * screen's binding in the caller's context and dismisses the dialog even when something throws.
 * The task kinds 0, 5 and 10, plus any other value, map to report bytes 0, 1, 2 and 3 for
 * StatReportFetcher. When no report comes back, the totals show "--", the lists end up empty and
 * the charts keep their previous data.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitInfo
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.ProfitData
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveInfo
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseStatInfo
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity
import com.calvomex.lorlalia.databinding.LayoutStaticsCarProfileMonthItemBinding
import com.calvomex.lorlalia.databinding.LayoutStaticsCarProfileYearItemBinding
import com.calvomex.lorlalia.databinding.LayoutStaticsExpTypeItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one statistics report of the current car from the server (StatReportFetcher) for the
 * screen's start and end time and shows it: kind 0 car profit by month, 5 car profit by year, 10
 * consumption price saving, 15 expense type proportion. A missing report shows "暂无数据".
 */
class StatisticsLoadTask(
    private val activity: BaseActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") flag: Boolean = true,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads the current car's UUID each time it runs, so the report is for whichever car is
     * current then. StatReportFetcher is run as a suspend block on Dispatchers.IO. Its untyped
     * result is cast by each show method to its own info class, and the nullable casts accept a
     * null result.
     */
    private suspend fun fetch(reportKind: Int, from: Long, to: Long): Any? {
        val uuid = CurrentCarRepository.getCurrentCar().CAR_UUID.toString()
        @Suppress("UNCHECKED_CAST")
        val block = StatReportFetcher(uuid, from, to, null, reportKind.toByte()) as suspend CoroutineScope.() -> Any?
        return withContext(Dispatchers.IO, block)
    }

    /**
     * The scope argument is not used. The cast follows kind, so a kind paired with another
     * activity type throws ClassCastException, and the finally block still dismisses the progress.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showProgress("正在加载...")
        try {
            when (kind) {
                0 -> showMonthly(activity as CarProfitMonthlyActivity)
                5 -> showYearly(activity as CarProfitYearlyActivity)
                10 -> showPriceSave(activity as CsptPriceSaveStatisticsActivity)
                else -> showTypeProportion(activity as ExpenseTypeProportionActivity)
            }
        } finally {
            activity.dismissProgress()
        }
    }

    /**
     * Joins the comment lines with newlines. A null or empty list, or one that joins to an empty
     * string such as [""], shows "暂无数据".
     */
    private fun comments(list: List<String>?): String =
        list?.joinToString("\n").takeUnless { it.isNullOrEmpty() } ?: "暂无数据"

    /**
     * Every total and row amount goes through DateUtils.formatAmount with false as its second
     * argument.
     */
    private fun amount(value: Number) = DateUtils.formatAmount(value, false)

    /**
     * Applies a server colour string. Null keeps the current colour, and a string that
     * Color.parseColor rejects is ignored, so a bad colour does not stop the page from filling.
     */
    private fun colored(view: TextView, color: String?) {
        try {
            if (color != null) view.setTextColor(Color.parseColor(color))
        } catch (_: Exception) {
        }
    }

    /**
     * Uses report byte 0. listLay is cleared before rows are added, so a reload does not stack
     * rows, and each row binding attaches itself to listLay.
     */
    private suspend fun showMonthly(a: CarProfitMonthlyActivity) {
        val info = fetch(0, a.startTime, a.endTime) as CarProfitInfo?
        val b = a.binding
        showProfitTotals(info, b.info1Txv, b.info2Txv, b.info3Txv, b.titleTxv)
        b.tipInfoTxv.text = comments(info?.getStatComments())
        b.listLay.removeAllViews()
        val rows = info?.getMonthlyProfitData().orEmpty()
        rows.forEach { row ->
            val item = LayoutStaticsCarProfileMonthItemBinding.inflate(LayoutInflater.from(a), b.listLay, true)!!
            fillProfitRow(row, item.info1Txv, item.info2Txv, item.info3Txv, item.info32Txv, item.info4Txv)
        }
        // The chart is updated only when a report came back. Missing trend colours are passed as
        // empty strings.
        if (info != null) {
            b.chartView.updateChart(rows, info.getExpenseTrendColor() ?: "", info.getIncomeTrendColor() ?: "", info.getProfitTrendColor() ?: "")
        }
    }

    /**
     * Same steps as showMonthly, but with report byte 1 and the yearly row layout. The yearly data
     * is read twice, once for the rows and once for the chart.
     */
    private suspend fun showYearly(a: CarProfitYearlyActivity) {
        val info = fetch(1, a.startTime, a.endTime) as CarProfitInfo?
        val b = a.binding
        showProfitTotals(info, b.info1Txv, b.info2Txv, b.info3Txv, b.titleTxv)
        b.tipInfoTxv.text = comments(info?.getStatComments())
        b.listLay.removeAllViews()
        info?.getYearlyProfitData().orEmpty().forEach { row ->
            val item = LayoutStaticsCarProfileYearItemBinding.inflate(LayoutInflater.from(a), b.listLay, true)!!
            fillProfitRow(row, item.info1Txv, item.info2Txv, item.info3Txv, item.info32Txv, item.info4Txv)
        }
        if (info != null) {
            b.chartView.updateChart(info.getYearlyProfitData().orEmpty(), info.getExpenseTrendColor() ?: "", info.getIncomeTrendColor() ?: "", info.getProfitTrendColor() ?: "")
        }
    }

    /**
     * The layout's title is replaced only when the report has one. Each total shows "--" when no
     * report came back, and gets the matching trend colour when one is given.
     */
    private fun showProfitTotals(info: CarProfitInfo?, expense: TextView, income: TextView, profit: TextView, title: TextView) {
        info?.getStatTitle()?.let { title.text = it }
        expense.text = info?.let { amount(it.getExpenseAmount()) } ?: "--"
        income.text = info?.let { amount(it.getIncomeAmount()) } ?: "--"
        profit.text = info?.let { amount(it.getProfitAmount()) } ?: "--"
        colored(expense, info?.getExpenseTrendColor())
        colored(income, info?.getIncomeTrendColor())
        colored(profit, info?.getProfitTrendColor())
    }

    /** One period: when, expense, allocated expense, income, profit. */
    private fun fillProfitRow(row: ProfitData, whenTxv: TextView, expense: TextView, allocated: TextView, income: TextView, profit: TextView) {
        // A period without a label shows an empty string.
        whenTxv.text = row.getWhenX() ?: ""
        expense.text = amount(row.getExpense())
        allocated.text = amount(row.getAllocatedExpense())
        income.text = amount(row.getIncome())
        profit.text = amount(row.getProfit())
    }

    /**
     * Uses report byte 2. Each amount is nullable on its own, so a missing field shows "--" while
     * the others still show. Only the original and actual amounts get trend colours, and the
     * discount rate is shown exactly as the server's text.
     */
    private suspend fun showPriceSave(a: CsptPriceSaveStatisticsActivity) {
        val info = fetch(2, a.startTime, a.endTime) as CsptPriceSaveInfo?
        val b = a.binding
        info?.getStatTitle()?.let { b.titleTxv.text = it }
        b.info1Txv.text = info?.getOriginalPaymentAmount()?.let { amount(it) } ?: "--"
        b.info2Txv.text = info?.getActualPaymentAmount()?.let { amount(it) } ?: "--"
        b.info3Txv.text = info?.getPreferenceAmount()?.let { amount(it) } ?: "--"
        b.info4Txv.text = info?.getAvgDiscountRate() ?: "--"
        colored(b.info1Txv, info?.getOriginalTrendColor())
        colored(b.info2Txv, info?.getActualTrendColor())
        b.tipInfoTxv.text = comments(info?.getStatComments())
    }

    /**
     * Uses report byte 3. The car name comes from the current car, not from the report.
     */
    private suspend fun showTypeProportion(a: ExpenseTypeProportionActivity) {
        val info = fetch(3, a.startTime, a.endTime) as ExpenseStatInfo?
        val b = a.binding
        val car = CurrentCarRepository.getCurrentCar()
        b.carNameTxv.text = car.CAR_NAME
        info?.getStatTitle()?.let { b.titleTxv.text = it }
        b.tipInfoTxv.text = comments(info?.getStatComments())
        b.typeLay.removeAllViews()
        val rows = info?.getExpTypePropCmpData().orEmpty()
        // The empty view shows when no report came back or when the report has no rows.
        b.empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        rows.forEach { row ->
            val item = LayoutStaticsExpTypeItemBinding.inflate(LayoutInflater.from(a), b.typeLay, true)!!
            item.nameTxv.text = row.getName() ?: ""
            item.sizeTxv.text = "${row.getRecordNum()}笔"
            // The percent text comes from DateUtils.formatDecimal with 0 and 2 as its arguments,
            // followed by a "%" sign.
            item.percentTxv.text = "${DateUtils.formatDecimal(row.getPropPercent(), 0, 2)}%"
            try {
                row.getColor()?.let { item.colorTag.setBackgroundColor(Color.parseColor(it)) }
            } catch (_: Exception) {
            }
            // toInt truncates the percent, e.g. 33.9 sets the bar's progress to 33.
            item.percentBar.progress = row.getPropPercent().toInt()
        }
    }
}
