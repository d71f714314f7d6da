/*
 * Holds one extra priced item of a station, read from the ext_items list of StationCsptBean; every
 * field is private, and a missing numeric key leaves 0.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class Ext_items : Serializable {
    @JsonProperty("city_price")
    private var cityPrice: Int = 0
    @JsonProperty("id")
    private var id: Int = 0
    @JsonProperty("item_name")
    private var itemName: String? = null
    @JsonProperty("source_id")
    private var sourceId: String? = null
    @JsonProperty("station_id")
    private var stationId: Int = 0
    @JsonProperty("store_price")
    private var storePrice: Int = 0
    @JsonProperty("vip_price")
    private var vipPrice: Int = 0
}
