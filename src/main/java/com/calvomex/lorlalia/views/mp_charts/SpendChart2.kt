/*
 * Shows a pie chart of spending by expense type for one car, with tabs for three months, half a
 * year, one year and all records. setSpendList loads the expense records and the car's oil records
 * on a background thread, can rebuild the type list, and fills one slice list per tab through
 * collectSpendByType. showIfData then runs through mHandler to show or hide the view and to report
 * emptiness to the callback from setEmptyDataCall. The tab listener only picks one of the filled
 * lists for showData. The filter dialog replaces selectedTypes, and reloadData rebuilds all four
 * lists from the records already held.
 */
package com.calvomex.lorlalia.views.mp_charts

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.OilRecord
import common.app.main.ResIds
import common.app.main.data.DataManager
import common.app.main.dialog.FilterDialog
import common.app.utils.log.Logger
import common.widget.chart.pie.ChartEntry
import common.widget.chart.pie.PieChartView
import common.widget.chart.util.DensityUtils
import java.util.Calendar
import java.util.Comparator
import kotlin.concurrent.thread
import kotlin.math.min

class SpendChart2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseChartView(context, attrs, defStyle) {

    /**
     * Created on first access by ChartFactory; init adds it to the chart container with -1
     * (MATCH_PARENT) for both width and height.
     */
    private val chart: PieChartView by lazy(ChartFactory(context))
    /**
     * One slice list per tab, filled on a background thread by setSpendList or reloadData;
     * allData, the 240-month window, also decides whether there is anything to show at all.
     */
    private val threeMonthData = arrayListOf<ChartEntry>()
    private val halfYearData = arrayListOf<ChartEntry>()
    private val yearData = arrayListOf<ChartEntry>()
    private val allData = arrayListOf<ChartEntry>()
    /**
     * allTypes holds every type the filter offers, including the oil and undefined pseudo-types;
     * selectedTypes is the checked subset that can become slices.
     */
    private val allTypes = arrayListOf<ExpenseType>()
    private val selectedTypes = arrayListOf<ExpenseType>()
    private val expenseRecords = arrayListOf<ExpenseRecord>()
    private val oilRecords = arrayListOf<OilRecord>()

    private val filterDialog: FilterDialog by lazy(FilterDialogFactory(context))

    private var emptyCall: ((Boolean) -> Unit)? = null

    init {
        getChartContainer().addView(chart, -1, -1)
        // Side padding is an eighth of the screen width, capped at 30dp; e.g. a 1080px screen
        // where 30dp is 90px gives min(135, 90) = 90px.
        val padding = min(MyApp.screenWidth / 8f, DensityUtils.dp2px(30f)).toInt()
        chart.setPadding(padding, 0, padding, 0)
        chart.setStartAngle(270f)
        setTitle("费用构成统计")
        setTabs(arrayOf("三个月", "半年", "一年", "全部"), 3)
        setOnCheckChangeListener {
            Logger.Log(this, "setOnCheckChangeListener($it)")
            // With no records the empty list reaches showData, which does nothing while allData is
            // empty.
            if (expenseRecords.isEmpty() && oilRecords.isEmpty()) {
                showData(arrayListOf())
            } else {
                showData(
                    when (it) {
                        0 -> threeMonthData
                        1 -> halfYearData
                        2 -> yearData
                        else -> allData
                    }
                )
            }
        }
        val filterTxv = findViewById<TextView>(ResIds.filterTxv)
        filterTxv.visibility = View.VISIBLE
        filterTxv.setOnClickListener {
            // Types are filled only by setSpendList with refreshTypes, so the dialog cannot open
            // before a first load.
            if (allTypes.isEmpty()) {
                return@setOnClickListener
            }
            filterDialog.apply {
                setTypes(allTypes, selectedTypes)
                // The dialog's result replaces the selection in place, then all four lists are
                // rebuilt in the background.
                setOKClick {
                    selectedTypes.apply {
                        clear()
                        addAll(it)
                    }
                    reloadData()
                }
                show()
            }
        }

        chart.setFloatTextBuild(SliceLabelBuilder)
        chart.setCenterTextBuild(CenterTextBuilder)
        showChart()
    }

    private class ChartFactory(private val context: Context) : Function0<PieChartView> {
        override fun invoke(): PieChartView {
            return PieChartView(context)
        }
    }

    private class FilterDialogFactory(private val context: Context) : Function0<FilterDialog> {
        override fun invoke(): FilterDialog {
            return FilterDialog(context)
        }
    }

    private object CenterTextBuilder : Function1<Float, SpannableString> {
        override fun invoke(p1: Float): SpannableString {
            // The total is truncated, not rounded; e.g. 1234.7 gives "1234\n费用总计", with the number
            // enlarged over 0..4 and the rest, newline included, grayed and shrunk over 4..9.
            val wan = p1.toInt().toString()
            val txt = wan + "\n费用总计"
            return SpannableString(txt).apply {
                setSpan(RelativeSizeSpan(1.2f), 0, wan.length, 0)
                setSpan(
                    ForegroundColorSpan(Color.GRAY), wan.length, txt.length, 0
                )
                setSpan(
                    RelativeSizeSpan(0.65f), wan.length, txt.length, 0
                )
            }
        }
    }

    private object SliceLabelBuilder : Function2<ChartEntry, Float, SpannableString> {
        override fun invoke(p1: ChartEntry, p2: Float): SpannableString {
            val name = p1.name
            val v1 = p1.value.toInt().toString()
            val percent = "${p2.toInt()}%"
            // E.g. name 保养, value 350.9 and percentage 12.8 give "保养\n350元,  12%"; the name is
            // scaled 1.2x and the trailing "12%" 1.05x, measured back from the end of the text.
            val txt = "$name\n${v1}元,  ${percent}"
            return SpannableString(txt).apply {
                setSpan(
                    RelativeSizeSpan(1.2f), 0, name.length, 0
                )
                setSpan(
                    RelativeSizeSpan(1.05f), length - percent.length, length, 0
                )
            }
        }
    }

    private class ExpenseDateComparator : Comparator<ExpenseRecord> {
        override fun compare(o1: ExpenseRecord, o2: ExpenseRecord): Int {
            // Ascending by EXP_DATE, so setSpendList stores records oldest first.
            return compareValues(o1.EXP_DATE, o2.EXP_DATE)
        }
    }

    /**
     * Sums spending per selected type over the last showType calendar months, the current one
     * included, and drops types whose total is not positive; a showType of zero or less yields an
     * empty list.
     */
    private fun collectSpendByType(showType: Int): ArrayList<ChartEntry> {
        if (showType <= 0) {
            return arrayListOf()
        }
        val nowTime = Calendar.getInstance().apply {
            // Steps back showType - 1 months, then to 00:00:00 on day 1; e.g. showType 3 starts at
            // the first of the month two back. Records must be strictly later than this instant.
            add(Calendar.MONTH, -showType + 1)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        Logger.Log(this, "time > " + Logger.date(nowTime, "MM月dd日"))
        //过滤出要显示的费用记录
        return expenseRecords.filter {
            it.EXP_DATE > nowTime
        }.run {
            // 过滤出要显示的加油
            val xF = oilRecords.filter {
                it.DATE > nowTime
            }
            //计算要显示的油费总和
            val xFY = xF.fold(0.0) { acc, oilRecord ->
                acc + oilRecord.payYuan
            }.toFloat()
            //过滤出未选中的记录类型
            val xType = allTypes.filter {
                !selectedTypes.contains(it)
            }.map { it._ID }

            //过滤出要显示的记录，并统计对应类型的费用总计
            return@run selectedTypes.mapNotNull { type ->
                when (type._ID) {
                    ExpenseType.oilType._ID -> {
                        //如果是油费
                        if (xFY > 0) {
                            type._ID to xFY
                        } else null
                    }
                    ExpenseType.undefineType._ID -> {
                        //如果是未定义类型
                        val undefined = this.filter {
                            // Counts only records whose EXP_TYPE is in neither list, that is,
                            // matches no type in allTypes, such as a type ID missing from the
                            // fetched types.
                            it.EXP_TYPE !in xType && it.EXP_TYPE !in selectedTypes.map { it2 -> it2._ID }
                        }.fold(0.0) { acc, expenseRecord ->
                            acc + expenseRecord.EXP_EXPENSE
                        }.toFloat()
                        if (undefined > 0) {
                            type._ID to undefined
                        } else null
                    }
                    else -> {
                        val typeV = this.filter {
                            it.EXP_TYPE == type._ID
                        }.fold(0.0) { acc, expenseRecord ->
                            acc + expenseRecord.EXP_EXPENSE
                        }.toFloat()
                        if (typeV > 0) {
                            type._ID to typeV
                        } else null
                    }
                }
            }.toMap(HashMap<Long, Float>()).mapNotNull {
                allTypes.firstOrNull { it2 ->
                    it2._ID == it.key
                }?.let { it3 ->
                    ChartEntry(it3.TYPE_NAME ?: "", it.value, it3.TYPE_COLOR)
                }
            }.toCollection(arrayListOf<ChartEntry>())
        }
    }

    private fun reloadData() {
        // Runs off the main thread on the records already loaded; the result is shown only once
        // showIfData is posted through mHandler.
        thread {
            threeMonthData.apply {
                clear()
                addAll(collectSpendByType(3))
            }
            halfYearData.apply {
                clear()
                addAll(collectSpendByType(6))
            }
            yearData.apply {
                clear()
                addAll(collectSpendByType(12))
            }
            allData.apply {
                clear()
                // 240 months, a twenty-year window, stands for all records.
                addAll(collectSpendByType(20 * 12))
            }
            mHandler.post { showIfData() }
        }
    }

    private fun showData(map: ArrayList<ChartEntry>) {
        // Nothing is drawn while no data has loaded, and the view stays as setSpendList or
        // showIfData left it.
        if (allData.isEmpty()) {
            return
        }
        // Data exists but not for this tab, so the empty message takes the chart's place.
        if (map.isEmpty()) {
            showEmpty("暂无数据！")
            return
        }
        chart.setData(map)
        showChart()
        chart.invalidate()
    }

    fun setEmptyDataCall(call: (Boolean) -> Unit) {
        emptyCall = call
        // Reports the current state at once, so a caller that registers after loading still learns
        // whether there is data.
        call(allData.size <= 0)
    }

    fun setSpendList(expenseList: List<ExpenseRecord>?, car: Car, refreshTypes: Boolean = true) {
        expenseRecords.clear()
        oilRecords.clear()
        // Stays hidden until the background load ends and showIfData sets the visibility.
        setVisibility(GONE)
        thread {
            // A null list leaves expenseRecords empty; otherwise a sorted copy is stored.
            expenseList?.sortedWith(ExpenseDateComparator())?.let {
                expenseRecords.addAll(it)
            }
            DataManager.iOilRecord.getListByCar(car.CAR_UUID, Int.MAX_VALUE).let {
                oilRecords.addAll(it)
            }
            // Fetched types plus the oil and undefined pseudo-types, all selected by default.
            if (refreshTypes) {
                // Clearing first keeps repeated loads from stacking duplicate types; when
                // refreshTypes is false, the earlier types and filter choice carry over to the new
                // records.
                allTypes.clear()
                selectedTypes.clear()
                // A null result leaves only the two pseudo-types.
                DataManager.iExpenseType.all?.let {
                    allTypes.addAll(it)
                    selectedTypes.addAll(it)
                }
                allTypes.add(ExpenseType.oilType)
                selectedTypes.add(ExpenseType.oilType)
                allTypes.add(ExpenseType.undefineType)
                selectedTypes.add(ExpenseType.undefineType)
            }
            threeMonthData.apply {
                clear()
                addAll(collectSpendByType(3))
            }
            halfYearData.apply {
                clear()
                addAll(collectSpendByType(6))
            }
            yearData.apply {
                clear()
                addAll(collectSpendByType(12))
            }
            allData.apply {
                clear()
                addAll(collectSpendByType(20 * 12))
            }
            mHandler.post { showIfData() }
        }
    }

    private fun showIfData() {
        // A non-empty allData means some selected type has spending within the 240-month window;
        // refreshSelection then runs on the main thread after the view turns visible.
        if (allData.isNotEmpty()) {
            setVisibility(VISIBLE)
            refreshSelection()
            emptyCall?.invoke(false)
        } else {
            setVisibility(GONE)
            emptyCall?.invoke(true)
        }
    }
}
