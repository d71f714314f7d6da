/*
 * Maps one station from the station list JSON, including its prices, distance, coordinates and
 * source, and picks a drawable for that source. Several fields are private and have no accessor,
 * so only the public ones can be read elsewhere.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import androidx.annotation.DrawableRes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R

import java.io.Serializable

/**
 * Unknown JSON keys are skipped, and missing ones keep the defaults of 0, 0f or null. Java
 * serialization also writes the nested price_detail_list and ext_items elements, and both
 * StationPriceItem and Ext_items are Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptBean(
    @JsonProperty("id") val id: Int = 0,
    @JsonProperty("store_name") val storeName: String? = null,
    @JsonProperty("store_type") private val store_type: String? = null,    //门店类型
    @JsonProperty("lon_e6") val lonE6: Long = 0,
    @JsonProperty("lat_e6") val latE6: Long = 0,
    @JsonProperty("city_name") private val city_name: String? = null,
    @JsonProperty("province_name") private val province_name: String? = null,
    @JsonProperty("address") val address: String? = null,
    @JsonProperty("business_hours") private val business_hours: String? = null,
    @JsonProperty("store_logo") private val store_logo: String? = null,//门店logo
    @JsonProperty("store_logo_big") private val store_logo_big: String? = null,
    @JsonProperty("refresh_time") private val refresh_time: String? = null,
    @JsonProperty("city_price") val cityPrice: Int = 0,
    @JsonProperty("store_price") val storePrice: Int = 0,//挂牌价
    @JsonProperty("vip_price") val vipPrice: Int = 0,//优惠价
    @JsonProperty("distance") val distance: Float = 0f,
    @JsonProperty("price_detail_list") private val price_detail_list: MutableList<StationPriceItem>? = null,

    @JsonProperty("source_type") val sourceType: String? = null, // 门店类型 (xiaoju/tuanyou)
    @JsonProperty("source_id") private val source_id: String? = null,
    @JsonProperty("item_name") private val item_name: String? = null, // 油品名
    @JsonProperty("brand_name") private val brand_name: String? = null, // 品牌名称

    @JsonProperty("ext_items") private val ext_items: List<Ext_items>? = null,

    ) : Serializable {

    /**
     * 获取数据源图标
     */
    @DrawableRes
    fun getSourceIcon(): Int {
        // Matching is exact and case-sensitive, and null or any other sourceType returns 0, not a
        // drawable id. StationCsptOrderBean repeats this mapping, so a new source has to be added
        // in both places.
        return when (sourceType) {
            "tuanyou" -> R.mipmap.source_tuanyou
            "xiaoju" -> R.mipmap.source_xiaoju
            else -> 0
        }
    }

}
