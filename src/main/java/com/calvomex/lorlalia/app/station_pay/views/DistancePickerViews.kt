/*
 * Offers a reusable drop-down of five distance choices, stores the chosen number through an
 * IntSetting delegate and shows it with a "km" suffix in an optional TextView. Each call to show
 * rebinds the one cached popup, checks the stored value and wires clicks that save, relabel,
 * dismiss and report the number as a string. ON_DESTROY drops the popup and the TextView.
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
import storage.KeyValueStore.IntSetting
import databinding.DistancePickerLayout

class DistancePickerViews(
    val context: Context,
    infoTxv: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    private var infoView: TextView? = infoTxv
    private val options: Array<Int> = arrayOf(5, 10, 15, 20, 50)
    /**
     * Delegate-backed Int that defaults to options[0], so with nothing stored the label reads
     * "5km".
     */
    private var selectedValue: Int by IntSetting(KV_KEY_CSPT_TYPE, options[0])

    private fun createPopup(): PopupWindow {
        if (popupWindow != null) {
            return popupWindow!!
        }

        val view = DistancePickerLayout.inflate(LayoutInflater.from(context), null, false)
        popupWindow = PopupWindow(view.root, -1, -2, true)
        return popupWindow!!
    }

    private var popupWindow: PopupWindow? = null

    init {
        lifecycle.addObserver(this)
        if (infoView != null) {
            infoView?.text = loadSelection().toString() + "km"
        }
    }

    private fun loadSelection(): Int {
        return selectedValue
    }

    private fun saveSelection(value: Int) {
        selectedValue = value
    }

    /**
     * Returns the bare number without the km suffix used in the labels, for example "20" for a
     * stored 20.
     */
    val selectedValue3: String
        get() = loadSelection().toString()

    fun show(target: View, onSelect: (String) -> Unit) {
        val window = createPopup()
        val binding = DistancePickerLayout.bind(window.contentView)

        val views: Array<CheckableTextView> = arrayOf(
            binding.km5Txv, binding.km10Txv, binding.km15Txv, binding.km20Txv, binding.km50Txv
        )
        var i = 0
        // Intentionally empty click listener
        binding.contentLay.setOnClickListener {
        }
        for (txv in views) {
            txv.text = options[i].toString() + "km"
            // The tag keeps the Int itself, which the click handler turns back into a number.
            txv.tag = options[i]
            // 读取当前选中值
            txv.isChecked = (options[i] == loadSelection())
            txv.setOnClickListener {
                // Example: tag 15 becomes "15", then 15; it is saved, the label reads "15km" and
                // onSelect gets "15". A null or unparsable tag falls back to 5.
                val value: Int = txv.tag?.toString()?.toIntOrNull() ?: options[0]
                saveSelection(value)
                infoView?.text = "${value}km"
                window.dismiss()
                onSelect(value.toString())
            }
            i++
        }

        if (infoView != null) {
            infoView?.text = loadSelection().toString() + "km"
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
        private const val KV_KEY_CSPT_TYPE = "cspt_kv_distance"
    }
}
