/*
 * Each drag step swaps the two cars in the car adapter's own list and reports the move to the
 * adapter, so that list always matches the rows on screen.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import java.util.Collections

/**
 * Drag to reorder the cars in the list; the order is stored when sorting ends (the sort button).
 */
class CarSortTouchCallback(private val activity: CarListActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val list = activity.carAdapter.list
        // Either position can be NO_POSITION (-1) while the layout is changing, and returning
        // false then leaves both the list and the rows untouched.
        if (from !in list.indices || to !in list.indices) return false
        Collections.swap(list, from, to)
        activity.carAdapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
