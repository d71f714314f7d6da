package unnamed

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.calvomex.lorlalia.app.car.car_list.CarListActivity

/**
 * The sort button of the car list (kind 7): switches drag-to-sort on ("完成") and off ("排序").
 */
class CapturedClickListener(
    private val activity: CarListActivity,
    private val touchHelper: ItemTouchHelper,
    private val kind: Int,
) : View.OnClickListener {
    private var sorting = false

    override fun onClick(v: View?) {
        sorting = !sorting
        touchHelper.attachToRecyclerView(if (sorting) activity.binding.recycleView else null)
        activity.binding.sortBtn.text = if (sorting) "完成" else "排序"
    }
}
