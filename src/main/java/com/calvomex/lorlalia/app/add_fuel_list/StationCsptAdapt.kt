package com.calvomex.lorlalia.app.add_fuel_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.AdaptStationCsptBinding
import com.mx.solravel.MXBaseSimpleAdapt
import com.mx.peldetra.MXDialog

import q8.GeoUtils
import q8.MapNavigator

import v8.formatNumber

/**
 * Binds StationCsptBean rows. activity is kept for the map chooser dialog and its failure toasts.
 */
class StationCsptAdapt(val activity: BaseActivity<*>) :
    MXBaseSimpleAdapt<StationCsptBean>() {

    override fun bindView(position: Int, binding: ViewBinding, record: StationCsptBean) {
        // The cast holds because createItem always inflates AdaptStationCsptBinding.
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
        val discount = (record.cityPrice - record.vipPrice) / 100f
        binding.priceTxv.text = discount.formatNumber(2)

        // A zero or negative discount hides the discount views with INVISIBLE, so their space is
        // kept. The price is then labelled as the station price.
        if (discount > 0f) {
            binding.priceTagTxv.visibility = View.VISIBLE
            binding.priceTxv.visibility = View.VISIBLE
            binding.priceUnitTxv.visibility = View.VISIBLE
            binding.vipPriceTxv.text = "优惠价:¥${(price / 100f).formatNumber(2)}"
        } else {
            binding.priceTagTxv.visibility = View.INVISIBLE
            binding.priceTxv.visibility = View.INVISIBLE
            binding.priceUnitTxv.visibility = View.INVISIBLE
            binding.vipPriceTxv.text = "油站价:¥${(price / 100f).formatNumber(2)}"
        }
        binding.distanceTxv.text = "${record.distance.formatNumber(1)}Km"
        binding.sourceTag.setImageResource(record.getSourceIcon())
        binding.distanceLay.setOnClickListener {
            showMapChooser(record)
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return AdaptStationCsptBinding.inflate(inflater, parent, false)
    }

    private fun showMapChooser(record: StationCsptBean) {
        // E6 coordinates become degrees, so 31230416 becomes 31.230416.
        val lat = record.latE6 / 1_000_000.0
        val lon = record.lonE6 / 1_000_000.0
        val name = record.storeName ?: "加油站"
        MXDialog.select(
            activity,
            listOf("百度地图", "高德地图")
        ) {
            // Index 0 is the first entry, Baidu; any other index opens Amap.
            if (it == 0) {
                // The open call returns false when navigation could not start, and only then is a
                // toast shown.
                if (!MapNavigator.openBaidu(activity, lat, lon, name)) {
                    activity.showToast("打开百度地图导航失败！")
                }
            } else {
                // Amap gets converted coordinates. convertToAmap is given (lon, lat), and its
                // second value is passed as latitude and its first as longitude.
                val amapCoord = GeoUtils.convertToAmap(lon, lat)
                if (!MapNavigator.openAmap(activity, amapCoord.second, amapCoord.first, name)) {
                    activity.showToast("打开高德地图导航失败！")
                }
            }
        }
    }

}
