/*
 * Shows a drop-down list of eight fuel-type labels under a target view and keeps the chosen label
 * through a key-value delegate. It mirrors that label into an optional info TextView. The
 * PopupWindow is built on first use and cached, and every show relabels and rechecks the options
 * and wires their taps to onOptionClicked. Registering on the Lifecycle lets ON_DESTROY drop the
 * popup and the TextView.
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
import com.calvomex.lorlalia.databinding.LayoutStationCsptTypeBinding
import com.calvomex.lorlalia.views.CheckableTextView
import com.mx.keyvalue.delegate.KVStringDelegate
import storage.KeyValueStore

class CsptPickerViews(val context: Context, infoTxv: TextView?, lifecycle: Lifecycle) :
    LifecycleEventObserver {

    private var popupWindow: PopupWindow? = null
    private var infoView: TextView? = infoTxv
    /**
     * Index k labels option view distanceK in show, and index 1 ("92#") is both the stored default
     * and the tap fallback.
     */
    private val csptTypes = arrayOf("90#", "92#", "95#", "98#", "0#", "CNG", "LNG", "LPG")
    /**
     * Backed by KVStringDelegate over KeyValueStore.getDefault() under key "cspt_kv_cspt_type".
     */
    private var selectedValue by KVStringDelegate(
        KeyValueStore.getDefault(),
        "cspt_kv_cspt_type",
        csptTypes[1]
    )

    init {
        lifecycle.addObserver(this)
        infoView?.text = selectedValue
    }

    /**
     * Builds the popup lazily and caches it; after ON_DESTROY nulls the cache, the next access
     * builds a new one. -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true makes
     * it focusable.
     */
    private val popWindow: PopupWindow
        get() = popupWindow ?: let {
            getContentView().let {
                PopupWindow(it, -1, -2, true).apply {
                    popupWindow = this
                }
            }
        }

    fun getCsptType() = selectedValue

    private fun getContentView(): View {
        val layout = LayoutStationCsptTypeBinding.inflate(LayoutInflater.from(context), null, false)
        return layout.getRoot()
    }

    fun show(target: View, onSelect: (String) -> Unit) {
        val root = popWindow
        // Rebinds the cached content instead of inflating again, and listeners are reassigned on
        // each show, so the latest onSelect is the one invoked.
        val layout = LayoutStationCsptTypeBinding.bind(root.contentView)
        val options = arrayOf(
            layout.distance0,
            layout.distance1,
            layout.distance2,
            layout.distance3,
            layout.distance4,
            layout.distance5,
            layout.distance6,
            layout.distance7
        )
        layout.distanceMoreLay.setOnClickListener { this.onMoreClicked(it) }

        var i = 0
        var j = 0
        // Each label is both text and tag, so a tap can read its value back, and only the label
        // equal to selectedValue is checked.
        while (j < 8) {
            val tv = options[j]
            tv.text = csptTypes[i]
            tv.tag = csptTypes[i]
            tv.setChecked(csptTypes[i] == selectedValue)
            tv.setOnClickListener { this.onOptionClicked(tv, root, onSelect, it) }
            i++
            j++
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
        // Stores the choice, updates the info view, dismisses, then reports the choice, so
        // onSelect already sees the new value from getCsptType.
        val selected = itemView.getTag()?.toString() ?: csptTypes[1]
        selectedValue = selected
        infoView?.text = selectedValue
        popupWindow.dismiss()
        onSelect.invoke(selected)
    }

    /**
     * Only ON_DESTROY matters: dismissing and clearing both references keeps the popup and
     * TextView from outliving the owner.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.popupWindow?.dismiss()
            this.popupWindow = null
            this.infoView = null
        }
    }
}
