/*
 * Builds each row's views in code in createItem and wraps them in a private RowBinding, so
 * bindView reaches the three text views directly: a title with date and mileage, a line with the
 * maintained items and the formatted spend, and the note.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.model.BRMaintain
import com.mx.solravel.MXBaseSimpleAdapt

/**
 * Rows of the maintenance list: date and mileage, the maintained items, the cost and the note.
 * The rows are built in code (the tree has no row layout for them).
 */
class MaintainListAdapter : MXBaseSimpleAdapt<BRMaintain>() {

    /**
     * Lets the adapter's ViewBinding contract hold for views built without a layout; getRoot hands
     * back the vertical LinearLayout.
     */
    private class RowBinding(private val rootView: LinearLayout, val title: TextView, val items: TextView, val message: TextView) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        val context = parent.context
        // The same 12 dp, converted to pixels, pads all four sides of the row.
        val pad = DateUtils.dpToPx(12)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).apply { setTextColor(Color.parseColor("#333333")); textSize = 15f }
        val items = TextView(context).apply { setTextColor(Color.parseColor("#333333")); textSize = 14f }
        val message = TextView(context).apply { setTextColor(Color.parseColor("#999999")); textSize = 13f }
        root.addView(title)
        root.addView(items)
        root.addView(message)
        return RowBinding(root, title, items, message)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: BRMaintain) {
        // The cast relies on each binding coming from createItem, which returns a RowBinding every
        // time.
        val row = binding as RowBinding
        row.title.text = "${DateUtils.format(record.DATE_TIME, "yyyy-MM-dd HH:mm")}    ${record.CURRENT_MILEAGE}公里"
        // A null MAINTAINS shows as an empty string instead of the text "null".
        row.items.text = "保养项目：${record.MAINTAINS ?: ""}    花费：${DateUtils.formatAmount(record.SPEND, false)}元"
        row.message.text = record.MESSAGE ?: ""
        // A null, empty or whitespace-only note hides its view with GONE, so no empty line takes
        // space in the row.
        row.message.visibility = if (record.MESSAGE.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
