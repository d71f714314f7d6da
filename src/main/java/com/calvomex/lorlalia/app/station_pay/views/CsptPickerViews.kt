/*
 * Shows a reusable drop-down of eight fuel-type labels under an anchor view, keeps the chosen
 * label in a StringSetting delegate and mirrors it into an optional TextView. Each call to show
 * rebinds the single cached popup, checks the stored choice and wires clicks that save, relabel,
 * dismiss and then call back. ON_DESTROY releases the popup and the TextView.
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
import databinding.CsptPickerLayout

class CsptPickerViews(
    val context: Context,
    infoTxv: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    /**
     * Mutable so onStateChanged can clear it; after that, every ?. write here does nothing.
     */
    private var infoView: TextView? = infoTxv
    private val options: Array<String> = arrayOf("90#", "92#", "95#", "98#", "0#", "CNG", "LNG", "LPG")
    /**
     * Read and written through the StringSetting delegate under KV_KEY_CSPT_TYPE, defaulting to
     * options[1] when nothing is stored.
     */
    private var selectedValue: String by StringSetting(KV_KEY_CSPT_TYPE, options[1])

    private fun createPopup(): PopupWindow {
        if (popupWindow != null) {
            return popupWindow!!
        }

        val view = CsptPickerLayout.inflate(LayoutInflater.from(context), null, false)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true makes the window
        // focusable.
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

    val selectedValue2: String
        get() = loadSelection()

    fun show(target: View, onSelect: (String) -> Unit) {
        val window = createPopup()
        val binding = CsptPickerLayout.bind(window.contentView)

        // views[i] is paired with options[i], so this order must match options and this array must
        // not be longer than options.
        val views: Array<CheckableTextView> = arrayOf(
            binding.oil90Txv, binding.oil92Txv, binding.oil95Txv, binding.oil98Txv
            , binding.diesel0Txv, binding.cngTxv, binding.lngTxv, binding.lpgTxv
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
            // Saving before onSelect means a callback that reads selectedValue2 already sees the
            // new label; a null tag falls back to options[1].
            txv.setOnClickListener {
                val value = txv.tag?.toString() ?: options[1]
                saveSelection(value)
                infoView?.text = loadSelection()
                window.dismiss()
                onSelect(value)
            }
            i++
        }

        if (infoView != null) {
            infoView?.text = loadSelection()
        }

        window.isTouchable = true
        window.setBackgroundDrawable(ColorDrawable(0))
        window.showAsDropDown(target)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            popupWindow?.dismiss()
            popupWindow = null
            infoView = null
        }
    }

    companion object {
        private const val KV_KEY_CSPT_TYPE = "cspt_kv_cspt_type"
    }
}
