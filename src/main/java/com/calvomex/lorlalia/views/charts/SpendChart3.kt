/*
 * A chart view that turns an income calculator's monthly and yearly records into four range
 * datasets and passes the chosen one to an HTML chart page as JSON. setCalculator builds all four
 * maps on a background thread while holding the allIncomeTypes lock. It then posts to the handler
 * to show the chart and re-fire the checked button, whose listener picks the matching map and
 * renders it. The filter button narrows the income types, and confirming rebuilds the data with
 * the user's selection kept. The last chosen range is saved as a property keyed by the view's tag.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calvomex.lorlalia.model.PropStorage as MyApp
import com.calvomex.lorlalia.model.IncomeType
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.IncomeCalculator as SpendDataSource
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.dialog.FilterDialog
import com.calvomex.lorlalia.model.Logger as AppLog
import java.util.Calendar
import kotlin.concurrent.thread

class SpendChart3 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseChartView(context, attrs, defStyleAttr) {
    private var monthlyData: Map<String, Any?>? = null
    private var halfYearData: Map<String, Any?>? = null
    private var yearData: Map<String, Any?>? = null
    private var allYearsData: Map<String, Any?>? = null
    private var incomeCalculator: SpendDataSource? = null
    private var emptyDataCall: ((Boolean) -> Unit)? = null
    private val allIncomeTypes = arrayListOf<IncomeType>()
    private val selectedIncomeTypes = arrayListOf<IncomeType>()
    private val filterDialog by lazy { FilterDialog(context) }

    init {
        loadUrlDelayed("file:///android_asset/chart_expense_monthly_summary.html")
        setTitle("收入月度统计")

        val chartTitle = arrayOf("三个月", "半年", "一年", "全部")
        // The saved range comes back as a string, and a missing or non-numeric value falls back to
        // 2, the one-year button.
        val showType = MyApp.getProp(AppLog.getTAG(this), null)?.toIntOrNull() ?: 2
        addButtons(chartTitle, showType)
        setOnCheckChangeListener {
            AppLog.Log(this, "setOnCheckChangeListener($it)")
            val c = incomeCalculator ?: return@setOnCheckChangeListener
            // With no monthly records the chart shows as empty and the choice is not saved.
            if (c.spendMonthDataMods.isEmpty()) {
                renderChartData(null)
                return@setOnCheckChangeListener
            }
            MyApp.setProp(AppLog.getTAG(this), it.toString())
            // Indices 0 to 2 pick the 3, 6 and 12 month datasets, and any other index, including
            // 3, picks the all-years data.
            val data = when (it) {
                0 -> monthlyData
                1 -> halfYearData
                2 -> yearData
                else -> allYearsData
            }
            data.apply { renderChartData(this) }
        }
        val filterTxv = findViewById<TextView>(R.id.filterTxv)
        filterTxv.visibility = View.VISIBLE
        filterTxv.setOnClickListener {
            // This is the same lock the builder thread holds, so the dialog never reads
            // half-filled lists. An empty list means types are not loaded yet, so the click does
            // nothing.
            synchronized(allIncomeTypes) {
                if (allIncomeTypes.isEmpty()) {
                    return@setOnClickListener
                }
                filterDialog.setTypes(allIncomeTypes, selectedIncomeTypes)
            }
            filterDialog.apply {
                setOKClick {
                    synchronized(allIncomeTypes) {
                        selectedIncomeTypes.clear()
                        selectedIncomeTypes.addAll(it)
                    }

                    // Passing false keeps the user's selection instead of resetting it to every
                    // type.
                    setCalculator(incomeCalculator, false)
                }
                show()
            }
        }
    }

    private fun buildChartData(monthCount: Int, asMonthData: Boolean): Map<String, Any?>? {
        if (monthCount <= 0) {
            return null
        }
        val cd = Calendar.getInstance()
        // Moving back monthCount-1 months and then to day 1 at midnight makes the window inclusive
        // of the current month. For example, monthCount 3 covers the current month and the two
        // before it. Milliseconds are not cleared.
        cd.add(Calendar.MONTH, -(monthCount - 1))
        cd.set(Calendar.DATE, 1)
        cd.set(Calendar.HOUR_OF_DAY, 0)
        cd.set(Calendar.MINUTE, 0)
        cd.set(Calendar.SECOND, 0)
        val fd = cd.timeInMillis
        AppLog.Log(this, "time > ${AppLog.date(fd, "MM月dd日")}")

        var categorise: List<String>
        val data = if (asMonthData) {
            val d = incomeCalculator?.spendMonthDataMods
                ?.filter { it.time > fd }
                ?.sortedBy { it.time } ?: listOf()

            categorise = d.map {
                "${it.year}-${it.month + 1}"
            }
            d
        } else {
            val d = incomeCalculator?.spendYearDataMods
                ?.filter { it.time > fd }
                ?.sortedBy { it.time } ?: listOf()

            categorise = d.map {
                it.year.toString()
            }
            d
        }

        // These are the IDs of known types that the filter deselected.
        val notSelectedTypes = ArrayList(allIncomeTypes.filterNot { selectedIncomeTypes.contains(it) }).map { it._ID }
        // mapNotNull drops any type whose amounts sum to zero, so series holds only types with a
        // positive total.
        val series = selectedIncomeTypes.mapNotNull { type ->
            val dt = if (type == IncomeType.undefineType) {
                // Sum of all amounts whose type is neither selected nor known-but-deselected
                selectedIncomeTypes.map { it._ID }.let { sTypes ->
                    data.map { sm ->
                        sm.spendMaps.keys.filter { sTypes.contains(it).not() && notSelectedTypes.contains(it).not() }.let { keys ->
                            sm.spendMaps.filter { m -> keys.contains(m.key) }.values.sumByDouble { v -> v.toFloat().toDouble() }.toFloat()
                        }
                    }
                }
            } else {
                // A period with no entry for this type counts as 0.
                data.map { sm ->
                    sm.spendMaps[type._ID] ?: 0f
                }
            }
            if (dt.sumByDouble { it.toFloat().toDouble() } > 0) {
                // The colour int is printed as hex and its first two digits are dropped. For
                // example, 0xFF336699 gives "ff336699", which becomes "#336699".
                hashMapOf(
                    "name" to type.TYPE_NAME,
                    "color" to "#${Integer.toHexString(type.TYPE_COLOR).substring(2)}",
                    "data" to dt
                )
            } else {
                null
            }
        }
        return hashMapOf(
            "categories" to categorise,
            "series" to series
        )
    }

    private fun renderChartData(data: Map<String, Any?>?) {
        // A missing or empty series hides the view and reports true to the empty callback.
        val series = data?.get("series") as ArrayList<*>?
        if (series.isNullOrEmpty()) {
            loadJsString("javascript:showEmptyView();")
            visibility = View.GONE
            emptyDataCall?.invoke(true)
        } else {
            visibility = View.VISIBLE
            emptyDataCall?.invoke(false)
            // The JSON sits inside a single-quoted JS string. Backslashes are doubled before
            // quotes are escaped, because the other order would double the backslashes added for
            // the quotes.
            loadJsString("javascript:loadData2Chart('theme-light','${AppLog.toJson(data).replace("\\", "\\\\").replace("'", "\\'")}');")
        }
    }

    fun setCalculator(calculator: SpendDataSource?, resetTypes: Boolean = true) {
        this.incomeCalculator = calculator
        // A null calculator or no monthly data renders the empty state without starting a thread.
        val c = calculator ?: return renderChartData(null)
        if (c.spendMonthDataMods.isNullOrEmpty()) {
            return renderChartData(null)
        }

        thread {
            // The lock covers both the type reset and the builds, so a filter confirm cannot
            // change selectedIncomeTypes mid-build.
            synchronized(allIncomeTypes) {
            if (resetTypes) {
                allIncomeTypes.clear()
                selectedIncomeTypes.clear()
                DataManager.iIncomeType.getAll()?.let {
                    allIncomeTypes.addAll(it)
                    selectedIncomeTypes.addAll(it)
                }
                // undefineType goes into both lists so amounts under IDs outside the known types
                // get their own series.
                allIncomeTypes.add(IncomeType.undefineType)
                selectedIncomeTypes.add(IncomeType.undefineType)
            }
            monthlyData = buildChartData(3, true)
            halfYearData = buildChartData(6, true)
            yearData = buildChartData(12, true)
            // 20 * 12 = 240 months back, using yearly records labelled by year.
            allYearsData = buildChartData(20 * 12, false).apply {
                AppLog.Log(this@SpendChart3, "chartDataOfAllYears = $this")
            }
            }
            // UI work is posted to the handler, and clickCheckedButton re-runs the check listener
            // so the current range is rendered.
            mHandler.post {
                showChart()
                clickCheckedButton()
            }
        }
    }

    /**
     * The callback gets true when the chart is empty and false when data is shown.
     */
    fun setEmptyDataCall(call: (Boolean) -> Unit) {
        emptyDataCall = call
    }
}
