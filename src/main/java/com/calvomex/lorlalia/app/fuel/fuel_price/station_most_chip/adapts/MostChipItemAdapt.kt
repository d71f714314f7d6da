/*
 * Binds one StationHotItem per row, filling in rank, district, name, sample count and price in a
 * view built from AdaptStationHotItemBinding.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.adapts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationHotItemBinding
import com.calvomex.lorlalia.model.StationHotItem
import com.mx.solravel.anytype.MXBaseTypeAdapt
import unnamed.formatDecimal

class MostChipItemAdapt : MXBaseTypeAdapt<StationHotItem>() {
    override fun bindView(position: Int, binding: ViewBinding, record: StationHotItem) {
        binding as AdaptStationHotItemBinding
        // Rank comes from the record's own index, shown one-based, so index 14 prints 15 on
        // whichever page the row appears.
        binding.indexTxv.text = "${record.index + 1}"
        binding.cityTxv.text = record.district
        binding.nameTxv.text = record.name
        binding.userSizeTxv.text = "${record.sample_num}"
        // The price is shown through formatDecimal(2, 2) rather than its raw string form.
        binding.avgSizeTxv.text = record.price.formatDecimal(2, 2)
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationHotItemBinding.inflate(inflater, parent, false)
    }
}
