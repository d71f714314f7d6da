package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import java.util.Collections

/**
 * Drag to reorder the cars; when a drag ends every car's sortId is set to its row and stored.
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
        val list = activity.adapter.list
        if (from !in list.indices || to !in list.indices) return false
        Collections.swap(list, from, to)
        activity.adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        activity.adapter.list.forEachIndexed { index, car ->
            if (car.sortId != index) {
                car.sortId = index
                CarRepository3.instance.update(car)
                activity.changed = true
            }
        }
    }
}
