/*
 * Shows a drop-down of five distances under a target view and stores the chosen one as an Int
 * through a key-value delegate. It shows that value with a "km" suffix in an optional info
 * TextView. The popup is created lazily and cached, and every show relabels the options and marks
 * the stored one. A tap saves the choice, dismisses the popup and passes the number to the caller
 * as a string. ON_DESTROY from the Lifecycle dismisses and releases the popup and TextView.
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
import com.calvomex.lorlalia.databinding.LayoutStationCsptDistanceBinding
import com.calvomex.lorlalia.views.CheckableTextView
import com.mx.keyvalue.delegate.KVIntDelegate
import storage.KeyValueStore

class DistancePickerViews(val context: Context, infoTxv: TextView?, lifecycle: Lifecycle) :
    LifecycleEventObserver {

    private var popupWindow: PopupWindow? = null
    private var infoView: TextView? = infoTxv
    /**
     * Index k fills option view distanceK, and index 0 (5) is the default and the fallback.
     */
    private val distances = arrayOf(5, 10, 15, 20, 50)
    /**
     * Backed by KVIntDelegate under key "cspt_kv_distance".
     */
    private var selectedValue by KVIntDelegate(KeyValueStore.getDefault(), "cspt_kv_distance", distances[0])

    init {
        lifecycle.addObserver(this)
        infoView?.text = "${selectedValue}km"
    }

    /**
     * Created on first access and cached until ON_DESTROY clears it (MATCH_PARENT width,
     * WRAP_CONTENT height, focusable).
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
     * Returns the bare number without "km", e.g. "15".
     */
    fun getDistanceText() = "$selectedValue"

    private fun getContentView(): View {
        val layout = LayoutStationCsptDistanceBinding.inflate(LayoutInflater.from(context), null, false)
        return layout.getRoot()
    }

    fun show(target: View, onSelect: (String) -> Unit) {
        val root = popWindow
        val layout = LayoutStationCsptDistanceBinding.bind(root.contentView)
        val options = arrayOf(layout.distance0, layout.distance1, layout.distance2, layout.distance3, layout.distance4)

        layout.distanceMoreLay.setOnClickListener { this.onMoreClicked(it) }

        var i = 0
        var j = 0
        // Tags hold the Int itself while the text gets "km", e.g. 20 shows "20km" with tag 20.
        while (i < 5) {
            val tv = options[i]
            tv.text = "${distances[j]}km"
            tv.tag = distances[j]
            tv.setChecked(distances[j] == selectedValue)
            tv.setOnClickListener { this.onOptionClicked(tv, root, onSelect, it) }
            j++
            i++
        }

        infoView?.text = "${selectedValue}km"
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
        // The Int tag round-trips through text, e.g. 15 → "15" → 15; a missing or non-numeric tag
        // falls back to 5.
        val selected = itemView.getTag()?.toString()?.toIntOrNull() ?: distances[0]
        selectedValue = selected
        infoView?.text = "${selected}km"
        popupWindow.dismiss()
        onSelect.invoke(selected.toString())
    }

    /**
     * Clears both references on ON_DESTROY so nothing is held after the owner is gone.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.popupWindow?.dismiss()
            this.popupWindow = null
            this.infoView = null
        }
    }
}
