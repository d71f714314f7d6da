/*
 * Shows one filter row with fuel type, distance and sort controls, each opening its own popup over
 * a shared FuelFilter. A popup click writes the choice straight into the filter, dismisses the
 * popup and then fires the optional change listener. The owner reacts to that listener, for
 * example by reloading, and the next bind reads the filter again to refresh the labels. Each popup
 * is built fresh from its layout on every click, so no popup state outlives a single showing.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptFuelPriceFilterItemBinding
import com.calvomex.lorlalia.databinding.LayoutFuelStationPopDistanceTypeBinding
import com.calvomex.lorlalia.databinding.LayoutFuelStationPopFuelTypeBinding
import com.calvomex.lorlalia.databinding.LayoutFuelStationPopSortTypeBinding
import com.mx.solravel.anytype.MXSingleLineAdapt
import fuelfilter.FuelFilter

internal class FilterAdapt(private val filter: FuelFilter) : MXSingleLineAdapt() {
    /**
     * Called after every popup action, including a cancel, so the owner can re-read the filter.
     */
    private var changeListener: (() -> Unit)? = null

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptFuelPriceFilterItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewBinding) {
        val b = binding as AdaptFuelPriceFilterItemBinding
        b.fuelTypeTxv.text = "${filter.getFuelType()} #"
        b.fuelTypeLay.setOnClickListener {
            // The menu offers only the type that is not selected now: 92 selected offers 95, and
            // any other value offers 92.
            val fuel = if (filter.getFuelType() == 92) {
                95
            } else {
                92
            }
            showFuelTypeMenu(it, fuel)
        }
        b.distanceTxv.text = "${filter.getDistance()} km"
        b.distanceLay.setOnClickListener {
            showDistanceMenu(it)
        }
        b.savePriceLay.setOnClickListener {
            showSortMenu(it)
        }
    }


    private fun showDistanceMenu(v: View) {
        val layout = LayoutFuelStationPopDistanceTypeBinding.inflate(LayoutInflater.from(v.context))
        // The five options are told apart only by their view tags, which onDistanceItemClicked
        // parses as the distance.
        val cache = arrayOf(
            layout.distance0,
            layout.distance1,
            layout.distance2,
            layout.distance3,
            layout.distance4
        )
        val popWindow =
            PopupWindow(layout.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        cache.indices.forEach {
            // Inside this lambda `it` is the clicked option view, not the outer index.
            cache[it].setOnClickListener {
                onDistanceItemClicked(popWindow, it)
            }
        }
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow.showAsDropDown(v)
    }

    private fun onDistanceItemClicked(popWindow: PopupWindow, v: View) {
        // A missing or non-numeric tag falls back to 10, so a click always sets some distance.
        val number = v.tag?.toString()?.toIntOrNull() ?: 10
        popWindow.dismiss()
        filter.setDistance(number)
        changeListener?.invoke()
    }

    private fun showFuelTypeMenu(v: View, type: Int) {
        val layout = LayoutFuelStationPopFuelTypeBinding.inflate(LayoutInflater.from(v.context))
        layout.fuelType.text = "$type #"
        val popWindow =
            PopupWindow(layout.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        layout.fuelType.setOnClickListener {
            onFuelTypeItemClicked(popWindow, type, it)
        }
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow.showAsDropDown(v)
    }

    private fun onFuelTypeItemClicked(popWindow: PopupWindow, type: Int, v: View) {
        popWindow.dismiss()
        filter.setFuelType(type)
        changeListener?.invoke()
    }

    private fun showSortMenu(v: View) {
        // Radio buttons are preset from the filter before the listeners are set, so opening the
        // menu reflects the current choice.
        val layout = LayoutFuelStationPopSortTypeBinding.inflate(LayoutInflater.from(v.context))
        val popWindow = PopupWindow(layout.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The distance group is read by child index: child 1 stands for long distance and child 0
        // for the other case.
        if (filter.isLongDistance()) {
            layout.distanceRG.getChildAt(1).performClick()
        } else {
            layout.distanceRG.getChildAt(0).performClick()
        }
        // getSavePrice is three-valued: true checks child 0, false checks child 1 and null checks
        // child 2. The null-safe calls skip a missing child.
        when (filter.getSavePrice()) {
            true -> {
                layout.saveMoneyRG.getChildAt(0)?.performClick()

            }
            false -> {
                layout.saveMoneyRG.getChildAt(1)?.performClick()

            }
            else -> {
                layout.saveMoneyRG.getChildAt(2)?.performClick()

            }
        }

        layout.cancelBtn.setOnClickListener {
            onSortCancel(popWindow, it)
        }
        layout.okBtn.setOnClickListener {
            onSortConfirm(layout, popWindow, it)
        }
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow.showAsDropDown(v)
    }

    /**
     * The filter is left unchanged, yet the listener still fires.
     */
    private fun onSortCancel(popWindow: PopupWindow, v: View) {
        popWindow.dismiss()
        changeListener?.invoke()
    }

    private fun onSortConfirm(
        layout: LayoutFuelStationPopSortTypeBinding,
        popWindow: PopupWindow,
        v: View
    ) {
        // The choice is read back from the checked button's tag. If no button is checked or it has
        // no tag, "3" is used, which maps to null below.
        val savePrice = layout.saveMoneyRG.findViewById<RadioButton>(layout.saveMoneyRG.checkedRadioButtonId)?.tag?.toString() ?: "3"
        // The default "2" means long distance when nothing is checked in this group.
        val distance = layout.distanceRG.findViewById<RadioButton>(layout.distanceRG.checkedRadioButtonId)?.tag?.toString() ?: "2"
        filter.setLongDistance(distance == "2")
        // Tag "1" maps to true, "2" to false, and any other value clears the preference to null.
        filter.setSavePrice(when(savePrice) {
            "1" -> true
            "2" -> false
            else -> null
        })
        popWindow.dismiss()
        changeListener?.invoke()
    }

    /**
     * Passing null removes the listener, and popup actions then only update the filter.
     */
    fun setChangeListener(b: (() -> Unit)?) {
        changeListener = b
    }
}
