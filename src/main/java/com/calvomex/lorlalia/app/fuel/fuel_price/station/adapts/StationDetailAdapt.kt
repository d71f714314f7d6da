/*
 * Renders one detail row for the station passed to setStation: name, distance from the user,
 * address, a dial button and one row per fuel price. getItemCount reports zero until a station is
 * held, so the row stays hidden. setStation only stores the value, so new data shows only after
 * the caller triggers a rebind. bindView reads the station once and then hands the binding to
 * fillPrices, which rebuilds the price rows from scratch.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import unnamed.AccountStore as InfoHelp
import com.calvomex.lorlalia.databinding.LayoutStationDetailViewBinding
import com.calvomex.lorlalia.databinding.LayoutStationPriceItemBinding
import com.calvomex.lorlalia.model.FuelStationItem
import com.calvomex.lorlalia.model.FuelStationPriceItem
import com.mx.solravel.anytype.MXSingleLineAdapt
import unnamed.ViewUtils
import utils.GeoUtils

class StationDetailAdapt : MXSingleLineAdapt() {

    private var station: FuelStationItem? = null

    override fun createItem(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return LayoutStationDetailViewBinding.inflate(inflater, parent, false)
    }

    override fun getItemCount(): Int {
        if (station == null) return 0
        return super.getItemCount()
    }

    /**
     * Opens the dialer with the number filled in, which ACTION_DIAL does without the call
     * permission; a null or empty number does nothing. FLAG_ACTIVITY_NEW_TASK lets the start work
     * from a context that is not an Activity.
     */
    private fun dialPhone(result: FuelStationItem, binding: ViewBinding, view: View) {
        if (result.phone_num.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.phone_num))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        (binding as LayoutStationDetailViewBinding).root.context.startActivity(intent)
    }

    private fun fillPrices(itemView: LayoutStationDetailViewBinding) {
        // Clearing first stops rebinds from stacking duplicate price rows; with no prices the area
        // is left empty.
        itemView.priceItemsLay.removeAllViews()
        val prices = station?.prices ?: return
        val context = itemView.root.context
        prices.entries.sortedWith(EntryKeyComparator())
            .forEachIndexed { index, entry ->
                val binding =
                    LayoutStationPriceItemBinding.inflate(
                        LayoutInflater.from(context),
                        itemView.priceItemsLay,
                        false
                    )
                binding.typeTxv.text = "${entry.key}#"
                binding.gpjTxv.text =
                    entry.value.sticker_price?.let { ViewUtils.formatDecimal(it, 2) } ?: "--"
                binding.yhjTxv.text = entry.value.preferential_price?.let {
                    ViewUtils.formatDecimal(it, 2)
                } ?: "--"
                // The difference is official minus sticker only when both are positive; null
                // counts as 0, so a missing price gives 0. Example: 7.50 official and 7.20 sticker
                // gives 0.30.
                binding.priceDiffTxv.text =
                    ViewUtils.formatDecimal(
                        if (entry.value.official_price ?: 0f > 0f
                            && entry.value.sticker_price ?: 0f > 0f
                        ) (entry.value.official_price!! - entry.value.sticker_price!!) else 0f,
                        2
                    )
                itemView.priceItemsLay.addView(binding.root)
            }
    }

    fun setStation(station: FuelStationItem?) {
        this.station = station
    }

    override fun bindView(binding: ViewBinding) {
        binding as LayoutStationDetailViewBinding
        val result = station ?: return
        binding.stationNameTxv.text = result.name
        val currentPos = InfoHelp.getUserLocation()
        if (currentPos == null) {
            binding.distanceTxv.text = "--km"
        } else {
            // Coordinates are stored multiplied by a million, so 39904200 becomes 39.9042 degrees
            // before the distance call.
            val m = GeoUtils.distance(
                result.latitude_e6 / 1e6, result.longitude_e6 / 1e6,
                currentPos.latitude, currentPos.longitude
            )
            // The distance is divided by 1000 before the km suffix is added, so 2350 is passed on
            // as 2.35.
            binding.distanceTxv.text = "${ViewUtils.formatDecimal(m / 1000f, 2)}km"
        }
        binding.stationLocationTxv.text = result.address
        binding.stationPhoneImg.setOnClickListener {
            dialPhone(result, binding, it)
        }
        fillPrices(binding)
    }

    // Orders price entries by fuel type key
    class EntryKeyComparator : Comparator<Map.Entry<String, FuelStationPriceItem>> {
        /**
         * Keys compare as strings, so "100" would sort before "92".
         */
        override fun compare(
            o1: Map.Entry<String, FuelStationPriceItem>,
            o2: Map.Entry<String, FuelStationPriceItem>
        ): Int {
            return compareValues(o1.key, o2.key)
        }
    }
}
