/*
 * Shows a dropdown popup with two sort orders under a target view, keeps the chosen label, and
 * mirrors it into an optional info label. showPicker reuses the cached PopupWindow, rebinds both
 * option views with text, tag and checked state, and shows it. A tap stores the label, dismisses
 * the popup and calls onSelect with it. getSortCode turns the stored label into "distance" or
 * "price". The Lifecycle observer releases the popup and label on ON_DESTROY.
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

class SortPickerViews(
    val context: Context,
    private var infoView: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    init { lifecycle.addObserver(this) }
    private var popupWindow: PopupWindow? = null
    /**
     * Matched by index to optionTxv1 and optionTxv2. The first entry is the default and maps to
     * "distance".
     */
    private val options = arrayOf("距离优先","价格优先")
    private var selected: String = "距离优先"

    private fun getOrCreatePopup(): PopupWindow {
        if (popupWindow != null) return popupWindow!!
        // picker popup layout
        val popupView = LayoutInflater.from(context)
            .inflate(2131493061, null, false)
        return PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            popupWindow = it
        }
    }

    /**
     * Only an exact match with the first option gives "distance". Every other value, including any
     * label not listed in options, gives "price".
     */
    fun getSortCode(): String = if (selected == "距离优先") "distance" else "price"

    fun showPicker(target: View, onSelect: (String) -> Unit) {
        val popWindow = getOrCreatePopup()
        val view = popWindow.contentView
        val tvs = arrayOf<CheckableTextView>(
            view.findViewById(R.id.optionTxv1),
            view.findViewById(R.id.optionTxv2)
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
                // The tag always holds the option label set above, so the default applies only if
                // the tag has been cleared.
                val v = tv.tag?.toString() ?: "距离优先"
                selected = v
                infoView?.text = v
                popWindow.dismiss()
                // onSelect receives the display label. getSortCode returns the matching code after
                // this point, because selected is already updated.
                onSelect.invoke(v)
            }
        }
        infoView?.text = selected
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popWindow.showAsDropDown(target)
    }

    /**
     * After this, a later showPicker would inflate a new popup, but label updates would stop
     * because infoView is null.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            popupWindow?.dismiss()
            popupWindow = null
            infoView = null
        }
    }
}
