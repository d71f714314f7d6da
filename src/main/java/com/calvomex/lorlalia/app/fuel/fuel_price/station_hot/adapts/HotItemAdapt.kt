/*
 * Fills one ranked row per StationHotItem: its rank, district, name, car count and average number
 * of purchases. Rows are inflated detached from the parent, because the RecyclerView attaches them
 * itself.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_hot.adapts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationHotItemBinding
import com.calvomex.lorlalia.model.StationHotItem
import com.mx.solravel.anytype.MXBaseTypeAdapt
import unnamed.ViewUtils.formatDecimal

class HotItemAdapt : MXBaseTypeAdapt<StationHotItem>() {

    override fun bindView(position: Int, binding: ViewBinding, record: StationHotItem) {
        binding as AdaptStationHotItemBinding
        // The index is zero-based, so it is shown plus one: index 0 displays as "1".
        binding.indexTxv.text = "${record.index + 1}"
        binding.cityTxv.text = record.district
        binding.nameTxv.text = record.name
        binding.userSizeTxv.text = "${record.car_num}"
        // The average buy times are passed to formatDecimal with 2 as the second argument.
        binding.avgSizeTxv.text = formatDecimal(record.avg_buy_times, 2)
    }


    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationHotItemBinding.inflate(inflater, parent, false)
    }
}
