/*
 * Renders each expense type's share of spending as a web chart, for four time ranges. setSpendList
 * loads expense and oil records on a background thread, builds one JSON string per range with
 * buildRatioJson, caches them, then posts to mHandler to show or hide the view. The range buttons
 * pick a cached string and hand it to applyChartJson, which calls into the page's JavaScript. The
 * filter dialog rewrites selectedExpenseTypes, and refreshChartData rebuilds all four strings. The
 * cached strings stay null until one of those two methods fills them.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calvomex.lorlalia.R.id as ResourceIds
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.dialog.FilterDialog2
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.Logger as AppLog
import java.util.Calendar
import kotlin.concurrent.thread

class SpendChart2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
											defStyleAttr: Int = 0) : BaseChartView(context, attrs, defStyleAttr) {
	
	/**
	 * Created on the first filter click and then reused, so setTypes, setOKClick and show all act
	 * on one dialog instance.
	 */
	private val filterDialogLazy by lazy {
		FilterDialog2(context)
	}
	private val expenseTypes = ArrayList<ExpenseType>()
	private val selectedExpenseTypes = ArrayList<ExpenseType>()
	private val expenseRecords = ArrayList<ExpenseRecord>()
	private val oilRecords = ArrayList<OilRecord>()
	private fun getFilterDialog() = filterDialogLazy
	private var threeMonthsJson: String? = null
	private var halfYearJson: String? = null
	private var oneYearJson: String? = null
	private var allTimeJson: String? = null
	
	init {
		loadUrlDelayed("file:///android_asset/chart_expense_composition_ratio.html")
		setTitle("费用构成统计")
		addButtons(arrayOf("三个月", "半年", "一年", "全部"), 3)
		// With no expense or oil records at all, every range shows the empty view; otherwise ids
		// 0, 1 and 2 pick the 3, 6 and 12 month strings, and any other id picks the 240-month one.
		setOnCheckChangeListener { id ->
			AppLog.Log(this, "setOnCheckChangeListener($id)")
			if (expenseRecords.isEmpty() && oilRecords.isEmpty()) {
				applyChartJson(null)
			} else when (id) {
				0 -> applyChartJson(threeMonthsJson)
				1 -> applyChartJson(halfYearJson)
				2 -> applyChartJson(oneYearJson)
				else -> applyChartJson(allTimeJson)
			}
		}
		findViewById<TextView>(ResourceIds.filterTxv).visibility = View.VISIBLE
		findViewById<TextView>(ResourceIds.filterTxv).setOnClickListener {
			// Types are filled only by setSpendList with refreshType true, so the dialog stays
			// closed until that has run.
			if (expenseTypes.isEmpty()) {
				return@setOnClickListener
			}
			getFilterDialog().setTypes(expenseTypes, selectedExpenseTypes)
			getFilterDialog().setOKClick { list ->
				selectedExpenseTypes.clear()
				selectedExpenseTypes.addAll(list)
				refreshChartData()
			}
			getFilterDialog().show()
		}
		showChart()
	}
	
	class ExpenseDateComparator<T> : Comparator<T> {
		/**
		 * Both arguments are cast to ExpenseRecord, so T must really be ExpenseRecord or the cast
		 * throws.
		 */
		override fun compare(o1: T, o2: T): Int = ((o1 as ExpenseRecord).EXP_DATE).compareTo((o2 as ExpenseRecord).EXP_DATE)
	}
	
	private fun buildRatioJson(monthNumber: Int): String? {
		if (monthNumber <= 0) return null
		val calendar = Calendar.getInstance()
		// The window covers the current month plus monthNumber - 1 earlier ones: on 15 March with
		// monthNumber 3 it steps back to 15 January, then snaps to 1 January at midnight. Only
		// records strictly later than that instant are counted.
		calendar.add(Calendar.MONTH, -(monthNumber - 1))
		calendar.set(Calendar.DAY_OF_MONTH, 1)
		calendar.set(Calendar.HOUR_OF_DAY, 0)
		calendar.set(Calendar.MINUTE, 0)
		calendar.set(Calendar.SECOND, 0)
		val begin = calendar.timeInMillis
		AppLog.Log(this, "time > ${AppLog.date(begin, "MM月dd日")}")
		//过滤时间范围内的记录
		val records = expenseRecords.filter { it.EXP_DATE > begin }
		//加油费用
		val filterOilRecords = oilRecords.filter { it.DATE > begin }
		val oilExpense = filterOilRecords.sumByDouble { it.YUAN.toDouble() }.toFloat()
		//已选类别ID
		val selectedType = selectedExpenseTypes.map { it._ID }
		//未选类别ID
		val other = expenseTypes.filter { it !in selectedExpenseTypes }.map { it._ID }
		val data = HashMap<Long, Float>()
		selectedExpenseTypes.forEach { type ->
			if (type._ID == ExpenseType.oilType._ID) {
				if (oilExpense > 0) data[type._ID] = oilExpense
				return@forEach
			}
			val expenses = when (type._ID) {
				// The undefined pseudo-type collects records whose EXP_TYPE matches no known type
				// ID, neither selected nor unselected.
				ExpenseType.undefineType._ID -> records.filter {
					(it.EXP_TYPE !in other && it.EXP_TYPE !in selectedType)
				}.sumByDouble {
					it.EXP_EXPENSE.toDouble()
				}.toFloat()
				else -> records.filter { it.EXP_TYPE == type._ID }.sumByDouble { it.EXP_EXPENSE.toDouble() }.toFloat()
			}
			// Types with a zero total get no entry, so they add no slice.
			if (expenses > 0) data[type._ID] = expenses
		}
		val chartData = ArrayList<HashMap<String, Any>>()
		data.forEach { (key, value) ->
			val find = expenseTypes.find { it._ID == key }
			find?.let {
				val map = HashMap<String, Any>()
				map["y"] = value
				map["name"] = it.TYPE_NAME
				// The stored colour has alpha in its top byte: 0xFF3366CC gives "ff3366cc", and
				// dropping two characters leaves "#3366cc".
				val color = Integer.toHexString(it.TYPE_COLOR)
				//去掉透明度部分
				map["color"] = "#${color.substring(2)}"
				chartData.add(map)
			}
		}
		return AppLog.toJson(chartData)
	}
	
	private fun refreshChartData() {
		thread {
			threeMonthsJson = buildRatioJson(3)
			halfYearJson = buildRatioJson(6)
			oneYearJson = buildRatioJson(12)
			// 240 months is the window used for the fourth button.
			allTimeJson = buildRatioJson(240)
			// Rebuilt on a worker thread, then posted through mHandler so the checked range is
			// re-applied with the new data.
			mHandler.post { clickCheckedButton() }
		}
	}
	
	private fun applyChartJson(json: String?) {
		if (TextUtils.isEmpty(json)) {
			loadJsString("javascript:showEmptyView();")
			this.visibility = View.GONE
			emptyCall?.invoke(true)
			return
		}
		this.visibility = View.VISIBLE
		emptyCall?.invoke(false)
		// Backslashes are doubled before quotes are escaped, so the JSON fits inside a
		// single-quoted JavaScript string. The other order would double the backslashes just added
		// for the quotes.
		loadJsString("javascript:loadData2Chart('theme-light','${json?.replace("\\", "\\\\")?.replace("'", "\\'")}');")
	}
	
	private var emptyCall: ((Boolean) -> Unit)? = null
	fun setEmptyDataCall(call: (Boolean) -> Unit) {
		emptyCall = call
	}
	
	fun setSpendList(list: List<ExpenseRecord>?, car: Car, refreshType: Boolean = true) {
		// Expense and oil records are reloaded every time; types and selection only when refreshType
		// is true, otherwise they are kept.
		this.visibility = View.GONE
		// The worker thread holds the expenseRecords lock while it refills the lists and rebuilds
		// the cached strings.
		thread { synchronized(expenseRecords) {
			expenseRecords.clear()
			oilRecords.clear()
			list?.let { expenseRecords.addAll(it.sortedWith(ExpenseDateComparator())) }
			// Int.MAX_VALUE is passed as the limit so every oil record for the car is loaded.
			DataManager.iOilRecord.getListByCar(car.CAR_UUID, Int.MAX_VALUE)?.let { oilRecords.addAll(it) }
			when {
				refreshType -> {
					expenseTypes.clear()
					selectedExpenseTypes.clear()
					DataManager.iExpenseType.getAll()?.let { 
						expenseTypes.addAll(it)
						selectedExpenseTypes.addAll(it) 
					}
					// On a type refresh everything is selected, with the oil and undefined
					// pseudo-types added after the stored types.
					expenseTypes.add(ExpenseType.oilType)
					selectedExpenseTypes.add(ExpenseType.oilType)
					expenseTypes.add(ExpenseType.undefineType)
					selectedExpenseTypes.add(ExpenseType.undefineType)
				}
			}
			threeMonthsJson = buildRatioJson(3)
			halfYearJson = buildRatioJson(6)
			oneYearJson = buildRatioJson(12)
			allTimeJson = buildRatioJson(240)
			mHandler.post {
				// The empty check runs on mHandler, after the four strings are ready, so the
				// listener sees the finished data.
				if (expenseRecords.isEmpty() && oilRecords.isEmpty()) {
					this.visibility = View.GONE
					emptyCall?.invoke(true)
				} else {
					this.visibility = View.VISIBLE
					clickCheckedButton()
					emptyCall?.invoke(false)
				}
			}
		} }
	}
}
