/*
 * Shows a dropdown popup of five search distances under a target view, keeps the chosen value as
 * an Int, and shows it in an optional label with a "km" suffix. showPicker reuses the cached
 * PopupWindow, rebinds each option view and shows it. A tap stores the distance, relabels,
 * dismisses the popup and hands the caller the bare number as a string. Lifecycle registration and
 * ON_DESTROY cleanup release the popup and label.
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

class DistancePickerViews(
    val context: Context,
    private var infoView: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    init { lifecycle.addObserver(this) }
    private var popupWindow: PopupWindow? = null
    /**
     * Distances in km, matched by index to optionTxv1 to optionTxv5. There must be at least as
     * many entries as views.
     */
    private val distances = arrayOf(5,10,15,20,50)
    /**
     * Default distance, reported by getSelected as "5".
     */
    private var selectedDistance: Int = 5

    private fun getOrCreatePopup(): PopupWindow {
        if (popupWindow != null) return popupWindow!!
        // picker popup layout
        val popupView = LayoutInflater.from(context)
            .inflate(2131493059, null, false)
        return PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            popupWindow = it
        }
    }

    /**
     * Returns the bare number, for example "10", without the "km" suffix the label shows.
     */
    fun getSelected(): String = selectedDistance.toString()

    fun showPicker(target: View, onSelect: (String) -> Unit) {
        val popWindow = getOrCreatePopup()
        val view = popWindow.contentView
        val tvs = arrayOf<CheckableTextView>(
            view.findViewById(R.id.optionTxv1),
            view.findViewById(R.id.optionTxv2),
            view.findViewById(R.id.optionTxv3),
            view.findViewById(R.id.optionTxv4),
            view.findViewById(R.id.optionTxv5)
        )
        val card = view.findViewById<CardView>(R.id.contentCard)
        // swallow clicks on the card itself
        card.setOnClickListener { }
        for (i in tvs.indices) {
            val tv = tvs[i]
            val d = distances[i]
            tv.text = "${d}km"
            // The tag holds the Int itself, so the click handler reads it back through toString
            // and toIntOrNull.
            tv.tag = d
            tv.isChecked = d == selectedDistance
            tv.setOnClickListener {
                // For example, tag 20 becomes "20" and then 20. The fallback of 5 applies only if
                // the tag is missing or not numeric.
                val v = tv.tag?.toString()?.toIntOrNull() ?: 5
                selectedDistance = v
                infoView?.text = "${v}km"
                popWindow.dismiss()
                // The callback receives "20", not "20km", matching what getSelected returns.
                onSelect.invoke(v.toString())
            }
        }
        // The label is refreshed from the stored value on every open, so it stays in step even if
        // it was changed elsewhere.
        infoView?.text = "${selectedDistance}km"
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
