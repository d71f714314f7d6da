package com.calvomex.lorlalia.charts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.ExpenseCalculator
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.IncomeCalculator
import com.calvomex.lorlalia.model.Logger
import com.calvomex.lorlalia.model.OilCalculator

/**
 * The spend tab's statistic cards (fragment/SpendFragment, layout spend_fragment): a title and one
 * "name  amount" row per entry; emptyDataCall hears whether a card has nothing to show.
 */
open class SpendCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private val titleTxv = TextView(context).apply { setTypeface(null, Typeface.BOLD) }
    private var emptyDataCall: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleTxv)
    }

    fun setEmptyDataCall(call: (Boolean) -> Unit) {
        emptyDataCall = call
    }

    protected fun showRows(title: String, rows: List<Pair<String, Float>>) {
        removeViews(1, childCount - 1)
        titleTxv.text = title
        rows.forEach { (name, amount) ->
            addView(TextView(context).apply { text = "$name  ${Logger.asString(amount, 2)}" })
        }
        emptyDataCall?.invoke(rows.isEmpty())
    }
}

/** Spending by type, fuel included. */
class SpendChart1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SpendCard(context, attrs, defStyleAttr) {
    fun setCalculator(spend: ExpenseCalculator, oil: OilCalculator) {
        val rows = spend.totalByType.filter { it.value != 0f }.map { it.key to it.value }.toMutableList()
        if (oil.totalYuan != 0f) rows.add(0, "加油" to oil.totalYuan)
        showRows("支出统计", rows)
    }
}

/** The car's spending per month, newest first. */
class SpendChart2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SpendCard(context, attrs, defStyleAttr) {
    fun setSpendList(list: List<ExpenseRecord>, car: Car) {
        val rows = list.sortedByDescending { it.EXP_DATE }
            .groupBy { Logger.date(it.EXP_DATE, "yyyy-MM") }
            .map { (month, records) -> month to records.sumOf { it.EXP_EXPENSE.toDouble() }.toFloat() }
        showRows("${car.CAR_NAME ?: ""} 月度支出", rows)
    }
}

/** Income by type. */
class SpendChart3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SpendCard(context, attrs, defStyleAttr) {
    fun setCalculator(income: IncomeCalculator?) {
        showRows("收入统计", income?.totalByType?.filter { it.value != 0f }?.map { it.key to it.value } ?: emptyList())
    }
}
