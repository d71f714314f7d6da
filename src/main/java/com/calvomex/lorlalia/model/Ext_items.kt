/*
 * Jackson target for one entry of a station's ext_items list, carrying the same three price fields
 * as the station itself.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Ext_items {
    /**
     * Int prices default to 0, so an absent key reads as zero.
     */
    @JsonProperty("city_price")
    val city_price: Int = 0
    @JsonProperty("id")
    val id: Int = 0
    @JsonProperty("item_name")
    val item_name: String? = null
    @JsonProperty("source_id")
    val source_id: String? = null
    @JsonProperty("station_id")
    val station_id: Int = 0
    @JsonProperty("store_price")
    val store_price: Int = 0
    @JsonProperty("vip_price")
    val vip_price: Int = 0
}
