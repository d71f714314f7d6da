/*
 * Shows a drop-down of four platform display names under a target view and stores the chosen name
 * through a key-value delegate. It copies that name into an optional info TextView. getPlatformKey
 * turns the stored name into a request key. The popup is created on first use and cached. Each
 * show relabels the four options, checks the stored one and routes taps to onOptionClicked.
 * ON_DESTROY on the given Lifecycle dismisses and releases the popup and the TextView.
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
import com.calvomex.lorlalia.databinding.LayoutStationCsptPlatformBinding
import com.calvomex.lorlalia.views.CheckableTextView
import com.mx.keyvalue.delegate.KVStringDelegate
import storage.KeyValueStore

class PlatformPickerViews(val context: Context, infoTxv: TextView?, lifecycle: Lifecycle) :
    LifecycleEventObserver {

    private var popupWindow: PopupWindow? = null
    private var infoView: TextView? = infoTxv
    /**
     * Index 0 is the default and the fallback, and getPlatformKey matches the other three by exact
     * string.
     */
    private val platforms = arrayOf("全部平台", "滴滴加油", "团油", "易加油")
    /**
     * Backed by KVStringDelegate under key "cspt_kv_platform".
     */
    private var selectedValue by KVStringDelegate(
        KeyValueStore.getDefault(),
        "cspt_kv_platform",
        platforms[0]
    )

    init {
        lifecycle.addObserver(this)
        infoView?.text = selectedValue
    }

    /**
     * Lazily built and cached (MATCH_PARENT width, WRAP_CONTENT height, focusable), and rebuilt
     * after ON_DESTROY clears it.
     */
    private val popWindow: PopupWindow
        get() = popupWindow ?: let {
            getContentView().let {
                PopupWindow(it, -1, -2, true).apply {
                    popupWindow = this
                }
            }
        }

    // Maps the selected display name to its platform key.
    fun getPlatformKey() = when (selectedValue) {
        "滴滴加油" -> "xiaoju"
        "易加油" -> "yijiayou"
        "团油" -> "tuanyou"
        else -> "all"
    }

    private fun getContentView(): View {
        val layout = LayoutStationCsptPlatformBinding.inflate(LayoutInflater.from(context), null, false)
        return layout.getRoot()
    }

    fun show(target: View, onSelect: (String) -> Unit) {
        val root = popWindow
        // Rebinds the cached content on each show, so listeners always carry the latest onSelect.
        val layout = LayoutStationCsptPlatformBinding.bind(root.contentView)
        val options = arrayOf(layout.distance0, layout.distance1, layout.distance2, layout.distance3)
        layout.distanceMoreLay.setOnClickListener { this.onMoreClicked(it) }

        var i = 0
        var j = 0
        // Text and tag both hold the display name, so the tapped view carries its own value back
        // to onOptionClicked.
        while (i < 4) {
            val tv = options[i]
            tv.text = platforms[j]
            tv.tag = platforms[j]
            tv.setChecked(platforms[j] == selectedValue)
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
        // A missing tag falls back to platforms[0]. The value is stored before onSelect runs, so
        // getPlatformKey already reflects the tap.
        val selected = itemView.getTag()?.toString() ?: platforms[0]
        selectedValue = selected
        infoView?.text = selectedValue
        popupWindow.dismiss()
        onSelect.invoke(selected)
    }

    /**
     * Ends the popup and drops the TextView when the owner is destroyed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.popupWindow?.dismiss()
            this.popupWindow = null
            this.infoView = null
        }
    }
}
