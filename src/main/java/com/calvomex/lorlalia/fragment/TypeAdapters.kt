/*
 * Feeds a list with one row per type, each row showing a colour swatch, a name and a description
 * from expense_type_list_view. TypeRowAdapter builds the rows and leaves reading the three values
 * to subclasses. ExpenseTypeAdapter and IncomeTypeAdapter read them from TYPE_NAME, TYPE_DESC and
 * TYPE_COLOR.
 */
package com.calvomex.lorlalia.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.IncomeType

/** Rows of the older type lists (expense_type_list_view): colour, name and description. */
abstract class TypeRowAdapter<T>(private val types: List<T>) : BaseAdapter() {
    abstract fun name(t: T): String?
    abstract fun desc(t: T): String?
    abstract fun color(t: T): Int

    override fun getCount(): Int = types.size
    override fun getItem(position: Int): T = types[position]
    /**
     * Ids are plain positions, so they are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row keeps whatever the previous type set, so every field is written again
        // below, including hiding delete. The ?. calls skip any id that the layout lacks instead
        // of failing.
        val v = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.expense_type_list_view, parent, false)
        val t = types[position]
        v.findViewById<View>(R.id.cp_exp_type_color)?.setBackgroundColor(color(t))
        v.findViewById<TextView>(R.id.name)?.text = name(t)
        v.findViewById<TextView>(R.id.desc)?.text = desc(t)
        v.findViewById<View>(R.id.delete)?.visibility = View.GONE
        return v
    }
}

class ExpenseTypeAdapter(types: List<ExpenseType>) : TypeRowAdapter<ExpenseType>(types) {
    override fun name(t: ExpenseType) = t.TYPE_NAME
    override fun desc(t: ExpenseType) = t.TYPE_DESC
    override fun color(t: ExpenseType) = t.TYPE_COLOR
}

class IncomeTypeAdapter(types: List<IncomeType>) : TypeRowAdapter<IncomeType>(types) {
    override fun name(t: IncomeType) = t.TYPE_NAME
    override fun desc(t: IncomeType) = t.TYPE_DESC
    override fun color(t: IncomeType) = t.TYPE_COLOR
}
