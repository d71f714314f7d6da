/*
 * Shows a dropdown popup of eight fuel-grade options under a target view, remembers the chosen
 * grade, and mirrors it into an optional info label. showPicker gets the one cached PopupWindow
 * from getOrCreatePopup, rebinds every option view's text, tag and checked state, and then shows
 * the popup. A tap on an option stores it, updates the label, closes the popup and passes the
 * grade to the caller. The instance registers itself with the given Lifecycle. On ON_DESTROY it
 * closes the popup and drops the popup and label references, so a later showPicker would inflate a
 * fresh popup.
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

class CsptPickerViews(
    val context: Context,
    private var infoView: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    /**
     * Registering here means callers need no extra wiring, and the ON_DESTROY cleanup below
     * depends on it.
     */
    init { lifecycle.addObserver(this) }
    
    private var popupWindow: PopupWindow? = null
    /**
     * Order matches optionTxv1 to optionTxv8, because showPicker pairs options[i] with the i-th
     * view. This array must therefore hold at least as many entries as that view array.
     */
    private val options = arrayOf("90#","92#","95#","98#","0#","CNG","LNG","LPG")
    /**
     * Default grade returned by getSelected before any tap. It must equal one of the options for
     * any row to show as checked.
     */
    private var selected: String = "92#"

    /**
     * Inflates the layout only on the first call and caches the window. The window fills the
     * width, wraps its height and is focusable, which is the final constructor argument.
     */
    private fun getOrCreatePopup(): PopupWindow {
        if (popupWindow != null) return popupWindow!!
        // picker popup layout
        val popupView = LayoutInflater.from(context)
            .inflate(2131493062, null, false)
        return PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            popupWindow = it
        }
    }

    fun getSelected(): String = selected

    /**
     * Safe to call repeatedly: listeners and checked states are reassigned on every call, so the
     * checkmark follows the latest selection. For example, after "95#" is tapped, the next call
     * checks only the third view.
     */
    fun showPicker(target: View, onSelect: (String) -> Unit) {
        val popWindow = getOrCreatePopup()
        val view = popWindow.contentView
        val tvs = arrayOf<CheckableTextView>(
            view.findViewById(R.id.optionTxv1),
            view.findViewById(R.id.optionTxv2),
            view.findViewById(R.id.optionTxv3),
            view.findViewById(R.id.optionTxv4),
            view.findViewById(R.id.optionTxv5),
            view.findViewById(R.id.optionTxv6),
            view.findViewById(R.id.optionTxv7),
            view.findViewById(R.id.optionTxv8)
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
                // The tag was set to the option string just above, so the "92#" fallback applies
                // only if the tag has been cleared.
                val v = tv.tag?.toString() ?: "92#"
                selected = v
                infoView?.text = v
                // The popup is dismissed and selected updated before onSelect runs, so the
                // callback sees the new state.
                popWindow.dismiss()
                onSelect.invoke(v)
            }
        }
        // The label shows the current selection as soon as the picker opens, even if the user
        // closes it without choosing.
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
