package com.calvomex.lorlalia.dialog

import android.app.AlertDialog
import android.content.Context
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.IncomeType

/**
 * The older chart cards' type filter (views/charts/SpendChart1-3): the types with a check box
 * each, the selected ones checked; OK hands the checked types, in list order, to setOKClick's action.
 */
open class TypeFilterDialog<T>(private val context: Context, private val nameOf: (T) -> String?) {
    private var types: List<T> = emptyList()
    private var checked = BooleanArray(0)
    private var okAction: ((List<T>) -> Unit)? = null

    fun setTypes(all: List<T>, selected: List<T>) {
        types = ArrayList(all)
        checked = all.map { selected.contains(it) }.toBooleanArray()
    }

    fun setOKClick(action: (List<T>) -> Unit) {
        okAction = action
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMultiChoiceItems(types.map { nameOf(it) ?: "" }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("确定") { _, _ -> okAction?.invoke(types.filterIndexed { i, _ -> checked[i] }) }
            .setNegativeButton("取消", null)
            .show()
    }
}

/** The expense-type filter of SpendChart1 and SpendChart2. */
class FilterDialog2(context: Context) : TypeFilterDialog<ExpenseType>(context, { it.TYPE_NAME })

/** The income-type filter of SpendChart3. */
class FilterDialog(context: Context) : TypeFilterDialog<IncomeType>(context, { it.TYPE_NAME })
