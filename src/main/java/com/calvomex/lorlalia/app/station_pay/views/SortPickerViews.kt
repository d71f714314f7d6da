/*
 * Shows a reusable two-choice sort drop-down, keeps the chosen label in a StringSetting delegate,
 * mirrors it into an optional TextView and converts it to "distance" or "price" on request. Each
 * call to show rebinds the cached popup, checks the stored label and wires clicks that save,
 * relabel, dismiss and call back. ON_DESTROY drops the popup and the TextView.
 */
package com.calvomex.lorlalia.app.station_pay.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calvomex.lorlalia.views.CheckableTextView
import storage.KeyValueStore.StringSetting
import databinding.SortPickerLayout

class SortPickerViews(
    val context: Context,
    infoTxv: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    private var infoView: TextView? = infoTxv
    private val options: Array<String> = arrayOf("距离优先", "价格优先")
    /**
     * Stores the display label; options[0] is the default when nothing is stored.
     */
    private var selectedValue: String by StringSetting(KV_KEY_CSPT_TYPE, options[0])

    private fun createPopup(): PopupWindow {
        if (popupWindow != null) {
            return popupWindow!!
        }

        val view = SortPickerLayout.inflate(LayoutInflater.from(context), null, false)
        // MATCH_PARENT width, WRAP_CONTENT height, focusable.
        popupWindow = PopupWindow(view.root, -1, -2, true)
        return popupWindow!!
    }

    private var popupWindow: PopupWindow? = null

    init {
        lifecycle.addObserver(this)
        if (infoView != null) {
            infoView?.text = loadSelection()
        }
    }

    private fun loadSelection(): String {
        return selectedValue
    }

    private fun saveSelection(value: String) {
        selectedValue = value
    }

    /**
     * Only an exact match with the text of options[0] gives "distance"; the other option and any
     * unexpected stored string give "price".
     */
    fun getSortKey(): String {
        return if (loadSelection() == "距离优先") "distance" else "price"
    }

    fun show(target: View, onSelect: (String) -> Unit) {
        val window = createPopup()
        val binding = SortPickerLayout.bind(window.contentView)

        val views: Array<CheckableTextView> = arrayOf(
            binding.distanceTxv, binding.priceTxv
        )
        var i = 0
        // Intentionally empty click listener
        binding.contentLay.setOnClickListener {
        }
        for (txv in views) {
            txv.text = options[i]
            txv.tag = options[i]
            // 读取当前选中值
            txv.isChecked = (options[i] == loadSelection())
            txv.setOnClickListener {
                val value: String = txv.tag?.toString() ?: options[0]
                saveSelection(value)
                // Uses the clicked value directly rather than rereading the setting, so the label
                // shows exactly what was tapped.
                infoView?.text = value
                window.dismiss()
                onSelect(value)
            }
            i++
        }

        if (infoView != null) {
            infoView?.text = loadSelection()
        }

        window.isTouchable = true
        // ColorDrawable(0) is fully transparent.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.showAsDropDown(target)
    }

    /**
     * After ON_DESTROY, a later show builds a fresh popup, since createPopup only reuses a
     * non-null popupWindow.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            popupWindow?.dismiss()
            popupWindow = null
            infoView = null
        }
    }

    companion object {
        private const val KV_KEY_CSPT_TYPE = "cspt_kv_sort"
    }
}
