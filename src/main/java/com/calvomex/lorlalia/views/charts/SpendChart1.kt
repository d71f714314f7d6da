/*
 * Draws a stacked monthly or yearly expense chart in an embedded web page, combining totals from a
 * spend calculator and an oil calculator and splitting them by expense type. setCalculator stores
 * both calculators and, on a background thread holding a lock on allExpenseTypes, loads the type
 * list and the saved selection, then prebuilds four datasets. It then posts back to the main
 * thread to show the chart and re-trigger the checked button. That button's listener picks one
 * prebuilt dataset and passes it to loadChart as JSON. The filter dialog replaces the selected
 * types, saves their ids and rebuilds the datasets without reloading the types.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.calvomex.lorlalia.model.PropStorage as MyApp
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.SpendMonthDataMod
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.OilCalculator
import com.calvomex.lorlalia.model.ExpenseCalculator as SpendCalculator
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.dialog.FilterDialog2
import com.calvomex.lorlalia.model.Logger as AppLog
import java.util.Calendar
import kotlin.concurrent.thread

class SpendChart1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseChartView(context, attrs, defStyleAttr) {
    private var spendCalculator: SpendCalculator? = null
    private var oilCalculator: OilCalculator? = null
    /**
     * These four caches are written on the background thread in setCalculator and read by the
     * button listener on the main thread; each stays null until the first build.
     */
    private var threeMonthData: HashMap<String, Any>? = null
    private var halfYearData: HashMap<String, Any>? = null
    private var yearData: HashMap<String, Any>? = null
    private var allYearsData: HashMap<String, Any>? = null
    private val allExpenseTypes = ArrayList<ExpenseType>()
    private val selectedExpenseTypes = ArrayList<ExpenseType>()
    private val filterDialog by lazy { FilterDialog2(context) }

    init {
        loadUrlDelayed("file:///android_asset/chart_expense_monthly_summary.html")
        setTitle("支出月度统计")
        val btns = arrayOf("三个月", "半年", "一年", "全部")
        //加载保存的选择项
        val selected = MyApp.getProp(AppLog.getTAG(this), null)?.toIntOrNull() ?: 2
        addButtons(btns, selected)
        setOnCheckChangeListener { idx ->
            AppLog.Log(this, "setOnCheckChangeListener($idx)")
            val calculator = spendCalculator ?: return@setOnCheckChangeListener
            val oilCalculator = oilCalculator ?: return@setOnCheckChangeListener
            // Only the month lists are checked here.
            if (calculator.spendMonthDataMods.isEmpty() && oilCalculator.spendMonthDataMods.isEmpty()) {
                loadJsString("javascript:showEmptyView();")
                return@setOnCheckChangeListener
            }
            // The chosen index is saved only when there is data to show.
            MyApp.setProp(AppLog.getTAG(this), idx.toString())
            val chartData = when (idx) {
                0 -> threeMonthData
                1 -> halfYearData
                2 -> yearData
                else -> allYearsData
            }
            loadChart(chartData)
        }
        //过滤器
        val filterTxv = findViewById<TextView>(R.id.filterTxv)
        filterTxv.visibility = View.VISIBLE
        filterTxv.setOnClickListener {
            synchronized(allExpenseTypes) {
                if (allExpenseTypes.isEmpty()) return@setOnClickListener
                // The dialog receives copies, so later edits to the two lists do not change what
                // it shows.
                filterDialog.setTypes(ArrayList(allExpenseTypes), ArrayList(selectedExpenseTypes))
            }
            filterDialog.setOKClick {
                synchronized(allExpenseTypes) {
                    selectedExpenseTypes.clear()
                    selectedExpenseTypes.addAll(it)
                }
                //保存选择信息
                saveSelectedTypes(it)
                // Passing false keeps the selection just made instead of reloading it from
                // storage.
                setCalculator(spendCalculator, oilCalculator, false)
            }
            filterDialog.show()
        }
    }

    /**
     * When one input is null the other list itself is returned. Otherwise spend entries are
     * rewrapped, and each oil entry is folded into the entry with the same year, or the same year
     * and month. For example, spend 2024-3 {5: 40} and oil 2024-3 {oilId: 30} give one entry
     * holding both keys; a key in both maps takes the oil amount.
     */
    private fun mergeMonthData(
        spendData: ArrayList<SpendMonthDataMod>?,
        oilData: ArrayList<SpendMonthDataMod>?, withoutMonth: Boolean
    ): ArrayList<SpendMonthDataMod> {
        if (spendData == null && oilData == null) return arrayListOf()
        if (spendData == null) return oilData ?: arrayListOf()
        if (oilData == null) return spendData
        val result = ArrayList<SpendMonthDataMod>()
        spendData.forEach {
            result.add(SpendMonthDataMod(it.year, it.month, it.spendMaps))
        }
        oilData.forEach { oil ->
            val data = if (withoutMonth) result.firstOrNull { it.year == oil.year }
            else result.firstOrNull { it.year == oil.year && it.month == oil.month }
            if (data != null) {
                data.spendMaps.putAll(oil.spendMaps)
            } else {
                result.add(SpendMonthDataMod(oil.year, oil.month, oil.spendMaps))
            }
        }
        return result
    }

    private fun buildChartData(monthCount: Int, withoutMonth: Boolean): HashMap<String, Any>? {
        if (monthCount <= 0) return null
        val calendar = Calendar.getInstance()
        // Moves back monthCount - 1 months to the first of that month at midnight, so monthCount 3
        // in June gives 1 April, and only entries after that instant are kept.
        calendar.add(Calendar.MONTH, -monthCount + 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val time = calendar.timeInMillis
        AppLog.Log(this, "time > ${AppLog.date(time, "MM月dd日")}")
        val spendData: ArrayList<SpendMonthDataMod>?
        val oilData: ArrayList<SpendMonthDataMod>?
        if (withoutMonth) {
            spendData = spendCalculator?.spendYearDataMods
            oilData = oilCalculator?.spendYearDataMods
        } else {
            spendData = spendCalculator?.spendMonthDataMods
            oilData = oilCalculator?.spendMonthDataMods
        }
        val monthData = mergeMonthData(spendData, oilData, withoutMonth).filter {
            it.time > time
        }.sortedBy { it.time }
        val xCategories = monthData.map {
            if (withoutMonth) "${it.year}"
            else "${it.year}-${it.month + 1}"
        }
        val series = ArrayList<Any>()
        selectedExpenseTypes.forEach { type ->
            val values = if (type == ExpenseType.undefineType) {
                //所有已知的expenseType
                val knownTypes = allExpenseTypes.map { it._ID }
                monthData.map {
                    val undefineKeys = it.spendMaps.keys.filter { it -> !knownTypes.contains(it) }
                    val values = it.spendMaps.entries.filter { entry -> undefineKeys.contains(entry.key) }
                    values.sumOf { entry -> entry.value.toDouble() }.toFloat()
                }
            } else {
                monthData.map {
                    it.spendMaps[type._ID] ?: 0f
                }
            }
            val sum = values.sumOf { it.toDouble() }
            // Series whose total is zero or less are left out, so types with no spending get no
            // series in the chart.
            if (sum > 0) {
                val item = HashMap<String, Any>()
                item["name"] = type.TYPE_NAME
                // Drops the first two hex digits, which are the alpha byte when one is set, so
                // 0xFF336699 becomes "#336699".
                item["color"] = "#${Integer.toHexString(type.TYPE_COLOR).substring(2)}"
                item["data"] = values
                series.add(item)
            }
        }
        val result = HashMap<String, Any>()
        result["categories"] = xCategories
        result["series"] = series
        return result
    }

    private fun saveSelectedTypes(types: List<ExpenseType>) {
        val ids = types.map { it._ID }
        MyApp.setProp("C1_ENABLE", AppLog.toJson(ids))
    }

    private fun getPreSelectType(): List<Long> {
        try {
            // Reads the id array written by saveSelectedTypes. Any parse error is printed and
            // yields an empty list, which makes setCalculator select every type.
            val nodes = ObjectMapper().readTree(MyApp.getProp("C1_ENABLE", ""))
            val result = arrayListOf<Long>()
            nodes.forEach { result.add(it.asLong()) }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    private fun loadChart(chartData: HashMap<String, Any>?) {
        if (chartData != null && chartData.isNotEmpty()) {
            // JSON is embedded in a single-quoted JS string literal
            val json = AppLog.toJson(chartData).replace("\\", "\\\\").replace("'", "\\'")
            loadJsString("javascript:loadData2Chart('theme-light','$json');")
        } else {
            loadJsString("javascript:showEmptyView();")
        }
    }

    fun setCalculator(
        spendCalculator: SpendCalculator?,
        oilCalculator: OilCalculator?,
        resetTypes: Boolean = true
    ) {
        this.spendCalculator = spendCalculator
        this.oilCalculator = oilCalculator
        // When the spend month list and the oil year list are both null or empty, the empty view
        // is shown and the cached datasets keep their previous values.
        if (spendCalculator?.spendMonthDataMods.isNullOrEmpty()
            && oilCalculator?.spendYearDataMods.isNullOrEmpty()
        ) {
            loadJsString("javascript:showEmptyView();")
            return
        }
        thread {
            // This is the same lock the filter click takes, so the dialog never reads the type
            // lists while they are being refilled.
            synchronized(allExpenseTypes) {
            if (resetTypes) {
                allExpenseTypes.clear()
                selectedExpenseTypes.clear()
                DataManager.iExpenseType.getAll()?.let { allExpenseTypes.addAll(it) }
                allExpenseTypes.add(ExpenseType.oilType)
                allExpenseTypes.add(ExpenseType.undefineType)
                val preSelected = getPreSelectType()
                selectedExpenseTypes.addAll(allExpenseTypes.filter { preSelected.contains(it._ID) })
                // If no saved id matches a loaded type, every type is selected.
                if (selectedExpenseTypes.isEmpty()) selectedExpenseTypes.addAll(allExpenseTypes)
            }
            threeMonthData = buildChartData(3, false)
            halfYearData = buildChartData(6, false)
            yearData = buildChartData(12, false)
            // 240 months gives a twenty-year window, grouped by year rather than by month.
            allYearsData = buildChartData(20 * 12, true)
            AppLog.Log(this, "chartDataOfAllYears = $allYearsData")
            }
            // Chart updates run on the main thread. clickCheckedButton re-runs the button listener
            // so the current range is drawn from the fresh data.
            mHandler.post {
                showChart()
                clickCheckedButton()
            }
        }
    }
}
