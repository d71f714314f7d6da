/*
 * Lets the expense type list be reordered by dragging up or down, with swiping turned off. Each
 * move swaps two entries in the adapter's own list, updates the view and marks the fragment's
 * types as edited.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import java.util.Collections

/**
 * Drag to reorder the expense types; the fragment stores the new order when it stops.
 */
class ExpenseTypeTouchCallback(private val fragment: ExpenseTypeListFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val list = fragment.expenseTypeAdapt.list
        // A holder that is not bound can report position -1, so the move is refused rather than
        // swapping outside the list.
        if (from !in list.indices || to !in list.indices) return false
        Collections.swap(list, from, to)
        fragment.expenseTypeAdapt.notifyItemMoved(from, to)
        fragment.hasEditType = true
        return true
    }

    /**
     * No swipe directions are enabled, so this has nothing to do.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
