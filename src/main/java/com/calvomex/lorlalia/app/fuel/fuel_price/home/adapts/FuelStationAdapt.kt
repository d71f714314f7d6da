/*
 * Binds each fuel station row with its name, distance, the price for the selected fuel type and,
 * where it applies, how far that price is below the official one. Selected positions also host one
 * of three shared ad views. One ad view can be attached to only one parent at a time, so it is
 * moved out of its old row before it is added to a new one.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptFuelPriceStationItemBinding
import com.calvomex.lorlalia.model.FuelStationItem
import com.mx.solravel.anytype.MXBaseTypeAdapt
import fuelfilter.FuelFilter
import kotlin.math.abs
import unnamed.formatDecimal
import unnamed.hide
import unnamed.show

internal class FuelStationAdapt(private val filter: FuelFilter) :
    MXBaseTypeAdapt<FuelStationItem>() {
    /**
     * Each of these single views is reused across every row at its slot. They move between
     * containers instead of being inflated per row.
     */
    private var headAdView: View? = null
    private var fiveStepAdView: View? = null
    private var tenStepAdView: View? = null
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptFuelPriceStationItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: FuelStationItem) {
        val b = binding as AdaptFuelPriceStationItemBinding
        b.stationNameTxv.text = record.name
        b.stationDistanceTxv.text = "距离${record.distance_km.formatDecimal(2)}km"
        // Fuel types other than 92 and 95 fall back to the station's general price.
        val current = when (filter.getFuelType()) {
            92 -> record.driver_price_92
            95 -> record.driver_price_95
            else -> record.price
        }
        // The official price is looked up by the fuel type as a string key, for example "92". It
        // is null when no price data or key exists.
        val max = filter.getFuelPrice()?.official_prices?.get(filter.getFuelType().toString())
        // The saving is shown only if the official price is above the current one by at least
        // 0.01. For example, official 7.50 and current 7.20 gives 0.30, which is shown, while
        // official 7.20 and current 7.25 hides it.
        if (max == null || max - current < 0.01) {
            b.stationPriceDiffTxv.hide()
            b.saveTag.hide()
        } else {
            b.stationPriceDiffTxv.show()
            b.saveTag.show()
            b.stationPriceDiffTxv.text = "降价${abs(current - max).formatDecimal(2)}元"
        }
        b.stationPriceTxv.text = current.formatDecimal(2)
        // Ad slots: the third item, then every tenth / fifth item further down the list
        if (position == 2) {
            bindAdView(b, headAdView)
        } else {
            // Positions 12, 22, 32 and so on take the ten-step ad. This is checked first because
            // those positions also pass the five-step test.
            if (position > 5 && (position - 2) % 10 == 0) {
                bindAdView(b, tenStepAdView)
            } else {
                // What remains are positions 7, 17, 27 and so on.
                if (position > 5 && (position - 2) % 5 == 0) {
                    bindAdView(b, fiveStepAdView)
                } else {
                    // Recycled rows may still hold an ad from an earlier position, so every row
                    // without an ad is cleared.
                    b.adContentLay.removeAllViews()
                    b.adContentLay.hide()
                }
            }
        }
    }

    private fun bindAdView(b: AdaptFuelPriceStationItemBinding, v: View?) {
        if (v == null) {
            b.adContentLay.removeAllViews()
            b.adContentLay.hide()
        } else if (b.adContentLay.getChildAt(0) != v) {
            // Detach the ad view from the container it was shown in before
            val parent = v.parent as ViewGroup?
            if (parent != null) {
                parent.removeAllViews()
                parent.hide()
            }
            b.adContentLay.removeAllViews()
            b.adContentLay.show()
            b.adContentLay.addView(
                v,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            // The same view is already attached here, so only the visibility is restored.
            b.adContentLay.show()
        }
    }
}
