/*
 * Turns a flat list of month headers and records into the rows shown, leaving out the records of
 * any folded month. refresh reloads the expense and income type maps, rebuilds shown from list,
 * then redraws every row. onBindViewHolder reads those maps and shown, so refresh must run after
 * list changes and before rows bind. A header tap flips that month's isShowGroup and calls refresh
 * again, so folding state lives in the CostMonthGroup objects themselves.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.databinding.AdaptCostListGroupBinding
import com.calvomex.lorlalia.databinding.AdaptCostListItemBinding
import com.calvomex.lorlalia.model.BRExpenseRecord
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRIncomeRecord
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.CostMonthGroup

/**
 * The rows of the cost list: list holds, in order, each month's CostMonthGroup followed by that
 * month's expense or income records. A tap on a month header folds or unfolds its records; a tap
 * on a record calls the item click with its position and the record.
 */
class CostListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list; the screen changes only after refresh rebuilds shown from it.
     */
    val list = ArrayList<Any>()
    /**
     * The rows actually displayed; getItemCount, view types and the position handed to the item
     * click all index this list, not list.
     */
    private val shown = ArrayList<Any>()
    private var itemClick: ((Int, Any) -> Any?)? = null
    /**
     * Keyed by each type's _ID and refilled on every refresh; a record whose type id is absent
     * falls back to undefineType when bound.
     */
    private val expenseTypes = HashMap<Long, BRExpenseType>()
    private val incomeTypes = HashMap<Long, BRIncomeType>()

    class GroupHolder(val binding: AdaptCostListGroupBinding) : RecyclerView.ViewHolder(binding.root)
    class ItemHolder(val binding: AdaptCostListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemClick(click: (Int, Any) -> Any?) {
        itemClick = click
    }

    /** Rebuilds the shown rows from list, leaving out the records of folded months. */
    fun refresh() {
        expenseTypes.clear()
        @Suppress("UNCHECKED_CAST")
        (ExpenseTypeListHolder.loadExpenseTypes() as List<BRExpenseType>).forEach { expenseTypes[it._ID] = it }
        incomeTypes.clear()
        @Suppress("UNCHECKED_CAST")
        (IncomeTypeRepo.loadIncomeTypes() as List<BRIncomeType>).forEach { incomeTypes[it._ID] = it }
        shown.clear()
        // Holds the most recent header whose month is folded, or null while the current month is
        // open; a record is dropped only if that header's own list contains it.
        var folded: CostMonthGroup? = null
        for (item in list) {
            if (item is CostMonthGroup) {
                shown.add(item)
                // Example: [Jan folded, a, b, Feb open, c] with a and b in Jan's list gives shown
                // [Jan, Feb, c], because folded resets to null at Feb.
                folded = if (item.isShowGroup) null else item
            } else if (folded == null || !folded.list.contains(item)) {
                shown.add(item)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Headers are type 0 and records type 1; onCreateViewHolder picks the binding by this value.
     */
    override fun getItemViewType(position: Int): Int = if (shown[position] is CostMonthGroup) 0 else 1

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) GroupHolder(AdaptCostListGroupBinding.inflate(inflater, parent, false)!!)
        else ItemHolder(AdaptCostListItemBinding.inflate(inflater, parent, false)!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = shown[position]
        if (holder is GroupHolder && item is CostMonthGroup) {
            holder.binding.groupMonthTxv.text = item.date
            holder.binding.groupSumTxv.text = "${item.type}：${DateUtils.formatAmount(item.groupSum, false)}"
            // The arrow turns -90 degrees while the month is folded.
            holder.binding.groupShowMoreImg.rotation = if (item.isShowGroup) 0f else -90f
            holder.binding.groupMonthLay.setOnClickListener {
                // Flips the flag on the group object that list also holds, so the rebuild in
                // refresh sees the new state.
                item.isShowGroup = !item.isShowGroup
                refresh()
            }
        } else if (holder is ItemHolder) {
            val b = holder.binding
            when (item) {
                is BRExpenseRecord -> {
                    val type = expenseTypes[item.EXP_TYPE] ?: BRExpenseType.undefineType
                    b.typeTxv.text = type.TYPE_NAME
                    b.colorView.setColorFilter(type.color)
                    b.dateTxv.text = DateUtils.format(item.EXP_DATE, "yyyy-MM-dd")
                    b.priceTxv.text = DateUtils.formatAmount(item.EXP_EXPENSE, false)
                    b.msgTxv.text = item.EXP_DESC ?: ""
                    // The description row is hidden when the text is null or blank, not only when
                    // it is null.
                    b.msgTxv.visibility = if (item.EXP_DESC.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                is BRIncomeRecord -> {
                    val type = incomeTypes[item.INC_TYPE] ?: BRIncomeType.undefineType
                    b.typeTxv.text = type.TYPE_NAME
                    b.colorView.setColorFilter(type.getColor())
                    b.dateTxv.text = DateUtils.format(item.INC_DATE, "yyyy-MM-dd")
                    b.priceTxv.text = DateUtils.formatAmount(item.INC_INCOME, false)
                    b.msgTxv.text = item.INC_DESC ?: ""
                    b.msgTxv.visibility = if (item.INC_DESC.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }
            // The position is read when the click happens, so it is the row's index in shown at
            // that moment.
            b.root.setOnClickListener { itemClick?.invoke(holder.bindingAdapterPosition, item) }
        }
    }
}
