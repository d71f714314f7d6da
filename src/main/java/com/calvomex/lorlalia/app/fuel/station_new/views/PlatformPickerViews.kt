/*
 * Shows a dropdown popup of four platform options under a target view, keeps the chosen label, and
 * mirrors it into an optional info label. showPicker reuses the cached PopupWindow, rebinds text,
 * tag and checked state for each view, and shows it. A tap stores the label, dismisses the popup
 * and passes the label, not a code, to onSelect. getPlatformCode turns the stored label into a
 * request code. Lifecycle registration lets ON_DESTROY release the popup and label.
 */
package com.calvomex.lorlalia.app.fuel.station_new.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.views.CheckableTextView

class PlatformPickerViews(
    val context: Context,
    private var infoView: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    init { lifecycle.addObserver(this) }
    private var popupWindow: PopupWindow? = null
    /**
     * Matched by index to the four option views. The first entry is the default and maps to "all".
     */
    private val options = arrayOf("全部平台","滴滴加油","团油","易加油")
    private var selected: String = "全部平台"

    private fun getOrCreatePopup(): PopupWindow {
        if (popupWindow != null) return popupWindow!!
        // picker popup layout
        val popupView = LayoutInflater.from(context)
            .inflate(2131493060, null, false)
        return PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            popupWindow = it
        }
    }

    /**
     * Only the three labels named in the branches get their own lowercase codes. Any other value,
     * including the default first option, yields "all", so adding an option here also needs a
     * branch.
     */
    fun getPlatformCode(): String = when (selected) {
        "滴滴加油" -> "didi"
        "团油" -> "tuanyou"
        "易加油" -> "yijiayou"
        else -> "all"
    }

    fun showPicker(target: View, onSelect: (String) -> Unit) {
        val popWindow = getOrCreatePopup()
        val view = popWindow.contentView
        val tvs = arrayOf<CheckableTextView>(
            view.findViewById(R.id.optionTxv1),
            view.findViewById(R.id.optionTxv2),
            view.findViewById(R.id.optionTxv3),
            view.findViewById(R.id.optionTxv4)
        )
        val card = view.findViewById<CardView>(R.id.contentCard)
        // swallow clicks on the card itself
        card.setOnClickListener { }
        for (i in tvs.indices) {
            val tv = tvs[i]
            val name = options[i]
            tv.text = name
            tv.tag = name
            tv.isChecked = name == selected
            tv.setOnClickListener {
                // Falls back to the default label if the tag is missing, which maps to "all" in
                // getPlatformCode.
                val v = tv.tag?.toString() ?: "全部平台"
                selected = v
                infoView?.text = v
                popWindow.dismiss()
                // The callback gets the display label. Callers that need the code must call
                // getPlatformCode afterwards.
                onSelect.invoke(v)
            }
        }
        infoView?.text = selected
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popWindow.showAsDropDown(target)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            popupWindow?.dismiss()
            popupWindow = null
            infoView = null
        }
    }
}
