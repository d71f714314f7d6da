/*
 * Maps one entry of a station's price_detail_list, pairing an item name, number and type with its
 * three prices.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * All properties are private, so the values are parsed but cannot be read elsewhere. Prices
 * default to 0 when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StationPriceItem(
        @JsonProperty("city_price") private val city_price: Int = 0,
        @JsonProperty("item_name") private val item_name: String? = null, //油品名称
        @JsonProperty("item_no") private val item_no: Int = 0,
        @JsonProperty("item_type") private val item_type: String? = null,  //商品体类型
        @JsonProperty("store_price") private val store_price: Int = 0,   //挂牌价, 单位为分
        @JsonProperty("vip_price") private val vip_price: Int = 0        //优惠价
) : Serializable
