/*
 * Maps one entry of a station's ext_items array. Every property is private, so other classes
 * cannot read the parsed values.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Serializable, so a StationCsptBean holding a list of these can be Java-serialized. Int keys
 * missing from the JSON default to 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Ext_items(
        @JsonProperty("city_price")
        private val city_price: Int = 0,
        @JsonProperty("id")
        private val id: Int = 0,
        @JsonProperty("item_name")
        private val item_name: String? = null,
        @JsonProperty("source_id")
        private val source_id: String? = null,
        @JsonProperty("station_id")
        private val station_id: Int = 0,
        @JsonProperty("store_price")
        private val store_price: Int = 0,
        @JsonProperty("vip_price")
        private val vip_price: Int = 0
) : Serializable
