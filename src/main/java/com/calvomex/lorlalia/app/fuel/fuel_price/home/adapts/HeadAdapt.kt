/*
 * Shows the page header with the city label, the dates of the last and next price change, a table
 * of prices per fuel type and four shortcut tiles. Every value is read from AccountStore and from
 * the FuelFilter's price data at bind time, so rebinding after the filter changes refreshes the
 * header. The city tile only fires the change listener and leaves the action to the owner. The
 * other tiles each start an activity from the row's context.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.app.fuel.fuel_price.city_nymex_compare.CityPriceCompareToNymexActivity
import com.calvomex.lorlalia.app.fuel.fuel_price.city_temp_compare.CityPriceCompareToTempActivity
import com.calvomex.lorlalia.app.fuel.fuel_price.station_hot.StationHotActivity
import com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.StationMostChipActivity
import unnamed.AccountStore as InfoHelp
import com.calvomex.lorlalia.databinding.AdaptChildPriceItemLayBinding
import com.calvomex.lorlalia.databinding.AdaptFuelPriceHeadBinding
import com.mx.solravel.anytype.MXSingleLineAdapt
import fuelfilter.FuelFilter
import unnamed.formatDecimal
import unnamed.show

internal class HeadAdapt(private val filter :FuelFilter) : MXSingleLineAdapt() {
    private var changeListener: (() -> Unit)? = null

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptFuelPriceHeadBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewBinding) {
        val b = binding as AdaptFuelPriceHeadBinding
        b.cityLay.setOnClickListener {
            onCityClick(it)
        }

        // When no city name is stored, the fixed default name is shown on both labels.
        b.cityTxv.text = "${InfoHelp.getCityName() ?: "北京市"} 附近"
        b.priceTitleTxv.text = "${InfoHelp.getCityName() ?: "北京市"}油价"
        b.changeDatePreTxv.text = "上次调价：${filter.getFuelPrice()?.last_price_change_date ?: ""}"
        b.changeDateNextTxv.text = "下次调价：${filter.getFuelPrice()?.next_price_change_date ?: ""}"

        // Price rows are inflated fresh on each bind, so old rows are removed first to avoid
        // duplicating them.
        b.priceLay.removeAllViews()
        var hasChild = false
        // Each official price entry adds one row, in the order given by PriceKeyComparator. If the
        // price data or the map is null, no rows are added.
        filter.getFuelPrice()?.official_prices?.entries?.sortedWith(PriceKeyComparator())?.forEach {
            val h = AdaptChildPriceItemLayBinding.inflate(LayoutInflater.from(b.root.context), b.priceLay, false)
            b.priceLay.addView(h.root)

            val key = it.key
            h.nameTxv.text = "$key #"
            h.price1Txv.text = it.value.formatDecimal(2)
            // A key missing from the station or driver map sets null text, which leaves that cell
            // empty.
            h.price2Txv.text = filter.getFuelPrice()?.station_prices?.get(key)?.formatDecimal(2)
            h.price3Txv.text = filter.getFuelPrice()?.driver_prices?.get(key)?.formatDecimal(2)
            hasChild = true
        }
        // The price section is only ever shown here. With no entries it keeps whatever visibility
        // it had before.
        if (hasChild) {
            b.fuelPriceDisplayLay.show()
        }

        b.yzpmLay.setOnClickListener {
            onHotStationClick(binding, it)
        }
        b.yhpmLay.setOnClickListener {
            onMostChipClick(binding, it)
        }
        b.jgzsLay.setOnClickListener {
            onNymexCompareClick(binding, it)
        }
        b.yhzslLay.setOnClickListener {
            onTempCompareClick(binding, it)
        }
    }

    /**
     * The view is unused. Any city picking is up to the listener.
     */
    private fun onCityClick(v: View) {
        changeListener?.invoke()
    }

    private fun onHotStationClick(binding: ViewBinding, v: View) {
        (binding as AdaptFuelPriceHeadBinding).root.context.apply {
            startActivity(Intent(this, StationHotActivity::class.java))
        }
    }

    private fun onMostChipClick(binding: ViewBinding, v: View) {
        (binding as AdaptFuelPriceHeadBinding).root.context.apply {
            startActivity(Intent(this, StationMostChipActivity::class.java))
        }
    }

    private fun onNymexCompareClick(binding: ViewBinding, v: View) {
        (binding as AdaptFuelPriceHeadBinding).root.context.apply {
            startActivity(Intent(this,
                CityPriceCompareToNymexActivity::class.java))
        }
    }

    private fun onTempCompareClick(binding: ViewBinding, v: View) {
        (binding as AdaptFuelPriceHeadBinding).root.context.apply {
            startActivity(Intent(this, CityPriceCompareToTempActivity::class.java))
        }
    }

    fun setChangeListener(b: (() -> Unit)?) {
        changeListener = b
    }

    /**
     * Sorts entries by key in descending string order. For example, "98", "95", "92" and "0" keep
     * that order, because the keys are compared as text and not as numbers.
     */
    internal class PriceKeyComparator : Comparator<MutableMap.MutableEntry<String, Float>> {
        override fun compare(
            o1: MutableMap.MutableEntry<String, Float>,
            o2: MutableMap.MutableEntry<String, Float>
        ): Int {
            return compareValues(o2.key, o1.key)
        }
    }
}
