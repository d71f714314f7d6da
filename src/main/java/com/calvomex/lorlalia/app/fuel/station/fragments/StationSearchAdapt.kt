/*
 * Shows point-of-interest search results as list rows with name, address and, only when a location
 * has been set, the distance from that location to each point. setLocation just stores the
 * location that later bindView calls read, so it must be set before rows are bound, or the list
 * refreshed, for distances to appear.
 */
package com.calvomex.lorlalia.app.fuel.station.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.baidu.location.BDLocation
import com.baidu.mapapi.search.core.PoiInfo
import com.calvomex.lorlalia.databinding.AdaptStationSearchItemBinding
import com.mx.solravel.MXBaseSimpleAdapt

import java.text.DecimalFormat

import geo.GeoUtils

import views.hide
import views.show

class StationSearchAdapt : MXBaseSimpleAdapt<PoiInfo>() {

    private var location: BDLocation? = null

    fun setLocation(location: BDLocation?) {
        this.location = location
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return AdaptStationSearchItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(pos: Int, binding: ViewBinding, data: PoiInfo) {
        binding as AdaptStationSearchItemBinding
        binding.titleTxv.text = data.name
        binding.infoTxv.text = data.address
        val lo = location
        if (lo != null) {
            val d = GeoUtils.distance(lo.latitude, lo.longitude, data.location.latitude, data.location.longitude)
            // The value from GeoUtils.distance is divided by 1000 before the kilometre label, and
            // the pattern keeps at most one decimal, so 1234 shows as 1.2公里 and 2000 as 2公里.
            binding.distanceTxv.text = DecimalFormat("0.#").format(d / 1000f) + "公里"
            binding.distanceTxv.show()
        } else {
            binding.distanceTxv.hide()
        }
    }
}
