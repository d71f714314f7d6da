/*
 * Holds one entry of a station's price_detail_list, with its item name and its list of gun_nos
 * values; it is Serializable so that StationCsptBean can be serialized with these entries.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class StationPriceItem : Serializable {
    @JsonProperty("city_price")
    private var cityPrice: Int = 0
    /**
     * gunNos is null when the key is absent, which differs from an empty list.
     */
    @JsonProperty("gun_nos")
    var gunNos: List<Int>? = null
        private set
    @JsonProperty("item_name")
    var itemName: String? = null
        private set
    @JsonProperty("item_no")
    private var itemNo: Int = 0
    @JsonProperty("item_type")
    private var itemType: String? = null
    @JsonProperty("store_price")
    private var storePrice: Int = 0
    @JsonProperty("vip_price")
    private var vipPrice: Int = 0
}
