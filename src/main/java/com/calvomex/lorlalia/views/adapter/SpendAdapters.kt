/*
 * Turns lists of expense and income records into rows of spend_list_item for a ListView.
 * SpendRowAdapter does the row work and leaves four accessors to its subclasses: typeName, amount,
 * time and desc. ExpenseAdapter and IncomeAdapter read these from their record fields and look up
 * the type name in the types list they are given. Rows come back through convertView, so each bind
 * sets all four texts again.
 */
package com.calvomex.lorlalia.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.IncomeRecord
import com.calvomex.lorlalia.model.IncomeType
import com.calvomex.lorlalia.model.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Rows of the older expense/income list (spend_list_item): type, amount, date, description. */
abstract class SpendRowAdapter<R : Any>(private val records: List<R>) : BaseAdapter() {
    /**
     * One formatter serves every row of this adapter. It shows the day as year/month/day in the
     * device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    abstract fun typeName(r: R): String
    abstract fun amount(r: R): Float
    abstract fun time(r: R): Long
    abstract fun desc(r: R): String?

    override fun getCount(): Int = records.size
    override fun getItem(position: Int): R = records[position]
    /**
     * The position doubles as the id, so the first row has id 0.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is, and only a fresh one is inflated. It is inflated without
        // attaching to parent, because the ListView adds it itself.
        val v = convertView ?: LayoutInflater.from(parent.context).inflate(com.calvomex.lorlalia.R.layout.spend_list_item, parent, false)
        val r = records[position]
        v.findViewById<TextView>(com.calvomex.lorlalia.R.id.typeTxv).text = typeName(r)
        v.findViewById<TextView>(com.calvomex.lorlalia.R.id.amountTxv).text = Logger.asString(amount(r), 2)
        v.findViewById<TextView>(com.calvomex.lorlalia.R.id.dateTxv).text = dateFormat.format(Date(time(r)))
        v.findViewById<TextView>(com.calvomex.lorlalia.R.id.descTxv).text = desc(r) ?: ""
        return v
    }
}

/** Expenses, with the name of their type from types ("未定义" when it is gone). */
class ExpenseAdapter(records: List<ExpenseRecord>, private val types: List<ExpenseType>) :
    SpendRowAdapter<ExpenseRecord>(records) {
    /**
     * Takes the first type that has a name, whose id matches and is not 0. With EXP_TYPE 3 and
     * types of ids 1 and 3, the row shows type 3's name. An EXP_TYPE of 0 always falls back, even
     * when a type with id 0 exists.
     */
    override fun typeName(r: ExpenseRecord) =
        types.firstOrNull { it.TYPE_NAME != null && it._ID == r.EXP_TYPE && it._ID != 0L }?.TYPE_NAME ?: "未定义"
    override fun amount(r: ExpenseRecord) = r.EXP_EXPENSE
    override fun time(r: ExpenseRecord) = r.EXP_DATE
    override fun desc(r: ExpenseRecord) = r.EXP_DESC
}

/** Incomes, with the name of their type from types ("未定义" when it is gone). */
class IncomeAdapter(records: List<IncomeRecord>, private val types: List<IncomeType>) :
    SpendRowAdapter<IncomeRecord>(records) {
    /**
     * Same lookup as for expenses, keyed by INC_TYPE.
     */
    override fun typeName(r: IncomeRecord) =
        types.firstOrNull { it.TYPE_NAME != null && it._ID == r.INC_TYPE && it._ID != 0L }?.TYPE_NAME ?: "未定义"
    override fun amount(r: IncomeRecord) = r.INC_INCOME
    override fun time(r: IncomeRecord) = r.INC_DATE
    override fun desc(r: IncomeRecord) = r.INC_DESC
}
