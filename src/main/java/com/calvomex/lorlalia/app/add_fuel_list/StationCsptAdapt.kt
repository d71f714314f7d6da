/*
 * Fills each station row with its name, address, a price line, a discount badge, the distance and
 * a source icon, and turns a tap on the distance area into a navigation choice. createItem
 * inflates the row binding, and bindView fills it from the StationCsptBean imported from the
 * discount_fuel package, dividing prices by 100 for display.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.databinding.AdaptStationCsptBinding
import com.mx.solravel.MXBaseSimpleAdapt
import com.mx.peldetra.MXDialog

import unnamed.BaseActivity
import unnamed.CoordType
import unnamed.MapNavigationAction
import unnamed.formatDecimal

class StationCsptAdapt(val activity: BaseActivity, list: ArrayList<StationCsptBean> = ArrayList()) :
    MXBaseSimpleAdapt<StationCsptBean>(list) {

    override fun bindView(position: Int, binding: ViewBinding, record: StationCsptBean) {
        binding as AdaptStationCsptBinding
        binding.titleTxv.text = record.storeName
        binding.addressTxv.text = record.address
        // 价格逻辑：优惠价(vipPrice) > 挂牌价(storePrice) > 0
        val price = if (record.vipPrice > 0) {
            record.vipPrice
        } else if (record.storePrice > 0) {
            record.storePrice
        } else {
            0
        }
        // 显示优惠减免金额 = cityPrice - vipPrice
        val discount = if (record.vipPrice > 0) (record.cityPrice - record.vipPrice) / 100f else 0f
        binding.priceTxv.text = discount.formatDecimal(2)

        // Only a positive discount shows the badge; zero or negative values take the branch below.
        if (discount > 0f) {
            binding.priceTagTxv.visibility = View.VISIBLE
            binding.priceTxv.visibility = View.VISIBLE
            binding.priceUnitTxv.visibility = View.VISIBLE
            binding.vipPriceTxv.text = "优惠价:¥${(price / 100f).formatDecimal(2)}"
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the row, and priceTxv still
            // holds the text set above.
            binding.priceTagTxv.visibility = View.INVISIBLE
            binding.priceTxv.visibility = View.INVISIBLE
            binding.priceUnitTxv.visibility = View.INVISIBLE
            binding.vipPriceTxv.text = "油站价:¥${(price / 100f).formatDecimal(2)}"
        }
        binding.distanceTxv.text = "${record.distance.formatDecimal(1)}Km"
        binding.stationTag.setImageResource(record.sourceIconRes)
        // Set on every bind, this replaces the earlier listener, so a reused row navigates to the
        // station it currently shows.
        binding.distanceLay.setOnClickListener {
            showMapChooser(record)
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return AdaptStationCsptBinding.inflate(inflater, parent, false)
    }

    private fun showMapChooser(record: StationCsptBean) {
        // E6 integers become degrees, e.g. 39915000 / 1,000,000.0 = 39.915.
        val lat = record.latE6 / 1_000_000.0
        val lon = record.lonE6 / 1_000_000.0
        val name = record.storeName ?: "加油站"
        // The station's coordinates are in the type sent with the list request.
        val type = if (record.extraTag == "wgs84") CoordType.WGS84 else CoordType.BD09
        val navigate = MapNavigationAction(lat, lon, type, activity, name)
        // The dialog offers two map app choices and passes the chosen item to navigate.invoke,
        // which already holds the coordinates, type and name fixed above.
        MXDialog.select(activity, listOf("百度地图", "高德地图")) { navigate.invoke(it) }
    }

}
