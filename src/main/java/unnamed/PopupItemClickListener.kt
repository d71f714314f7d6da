package unnamed

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A choice in one of the discount filter popups. [kind] names the picker: 0 fuel type, 1
 * distance, 2 platform, 3 sort. The item's tag is stored as the picker's choice, the anchor text is
 * updated, the popup closes and [onSelected] gets the new choice.
 */
class PopupItemClickListener(
    private val itemView: TextView,
    private val picker: Any,
    private val popup: PopupWindow,
    private val onSelected: (String) -> Unit,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val value = itemView.tag.toString()
        when (kind) {
            0 -> (picker as FuelTypePicker).let {
                it.setSelectedValue(value)
                it.textView?.text = value
            }
            1 -> (picker as DistancePickerObserver).let {
                it.setSelectedValue(value.toInt())
                it.distanceTextView?.text = "${value}公里"
            }
            2 -> (picker as PlatformPicker).let {
                it.setSelectedValue(value)
                it.textView?.text = value
            }
            else -> (picker as SortOptionsObserver).let {
                it.setSelectedValue(value)
                it.textView?.text = value
            }
        }
        popup.dismiss()
        onSelected(value)
    }
}
