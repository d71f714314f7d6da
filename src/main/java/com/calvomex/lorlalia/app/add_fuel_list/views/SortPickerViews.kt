/*
 * Shows a two-option sort drop-down under a target view and stores the chosen label through a
 * key-value delegate. It copies the label into an optional info TextView. getSortKey maps that
 * label to a sort key. The popup is built once and cached. Each show relabels both options, checks
 * the stored one and sends taps to onOptionClicked, which saves, dismisses and reports the choice.
 * ON_DESTROY on the Lifecycle dismisses and releases the popup and TextView.
 */
package com.calvomex.lorlalia.app.add_fuel_list.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calvomex.lorlalia.databinding.LayoutStationCsptSortBinding
import com.calvomex.lorlalia.views.CheckableTextView
import com.mx.keyvalue.delegate.KVStringDelegate
import storage.KeyValueStore

class SortPickerViews(val context: Context, infoTxv: TextView?, lifecycle: Lifecycle) :
    LifecycleEventObserver {

    private var popupWindow: PopupWindow? = null
    private var infoView: TextView? = infoTxv
    /**
     * Index 0 is the default, the fallback and the only label getSortKey treats as "distance".
     */
    private val sortOptions = arrayOf("距离优先", "价格优先")
    /**
     * Backed by KVStringDelegate under key "cspt_kv_sort".
     */
    private var selectedValue by KVStringDelegate(
        KeyValueStore.getDefault(),
        "cspt_kv_sort",
        sortOptions[0]
    )

    init {
        lifecycle.addObserver(this)
        infoView?.text = selectedValue
    }

    /**
     * Created on first access and cached (MATCH_PARENT width, WRAP_CONTENT height, focusable)
     * until ON_DESTROY clears it.
     */
    private val popWindow: PopupWindow
        get() = popupWindow ?: let {
            getContentView().let {
                PopupWindow(it, -1, -2, true).apply {
                    popupWindow = this
                }
            }
        }

    /**
     * Exact match on sortOptions[0], so any other stored string, even an unknown one, gives
     * "price".
     */
    fun getSortKey() = if (selectedValue == "距离优先") "distance" else "price"

    private fun getContentView(): View {
        val layout = LayoutStationCsptSortBinding.inflate(LayoutInflater.from(context), null, false)
        return layout.getRoot()
    }

    fun show(target: View, onSelect: (String) -> Unit) {
        val root = popWindow
        val layout = LayoutStationCsptSortBinding.bind(root.contentView)
        val options = arrayOf(layout.distance0, layout.distance1)
        layout.distanceMoreLay.setOnClickListener { this.onMoreClicked(it) }

        var i = 0
        var j = 0
        // Each label is both text and tag, and only the one equal to selectedValue is checked.
        while (i < 2) {
            val tv = options[i]
            tv.text = sortOptions[j]
            tv.tag = sortOptions[j]
            tv.setChecked(sortOptions[j] == selectedValue)
            tv.setOnClickListener { this.onOptionClicked(tv, root, onSelect, it) }
            j++
            i++
        }

        infoView?.text = selectedValue
        root.isTouchable = true
        root.setBackgroundDrawable(ColorDrawable(0))
        root.showAsDropDown(target)
    }

    // Intentionally empty: swallows taps on the options area.
    private fun onMoreClicked(view: View) {
    }

    private fun onOptionClicked(
        itemView: CheckableTextView,
        popupWindow: PopupWindow,
        onSelect: (String) -> Unit,
        view: View
    ) {
        // A missing tag falls back to sortOptions[0]. The choice is stored before onSelect, so
        // getSortKey already reflects it.
        val selected = itemView.getTag()?.toString() ?: sortOptions[0]
        selectedValue = selected
        infoView?.text = selected
        popupWindow.dismiss()
        onSelect.invoke(selected)
    }

    /**
     * Releases the popup and TextView on ON_DESTROY.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.popupWindow?.dismiss()
            this.popupWindow = null
            this.infoView = null
        }
    }
}
