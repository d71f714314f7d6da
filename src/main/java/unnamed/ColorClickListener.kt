package unnamed

import android.view.View
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity

/**
 * A tap on one of the eight colour swatches of the expense type editor: that colour becomes the
 * selected one and the seek bar moves to its band (five steps per colour).
 */
class ColorClickListener(
    private val kind: Int,
    private val index: Int,
    private val activity: ExpenseTypeAddEditActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val color = activity.colors[index]
        activity.binding.colorSeekBar.progress = index * 5
        // Set after the progress, whose listener also picks a colour from the bar.
        activity.binding.selectColorImg.setColorFilter(color)
        activity.selectedColor = color
    }
}
