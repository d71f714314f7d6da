/*
 * Maps the nested station object found under xx_station in an order. Every field is nullable,
 * including the Long coordinates, so callers must null-check before use.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * latitudeE6 and longitudeE6 use the same E6 naming as StationCsptBean's lat_e6 and lon_e6. sid is
 * private and has no accessor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BRXXStation(
        @JsonProperty("address")
        val address: String? = null,
        @JsonProperty("area")
        val area: String? = null,
        @JsonProperty("city")
        val city: String? = null,
        @JsonProperty("id")
        val id: String? = null,
        @JsonProperty("latitudeE6")
        val latitudeE6: Long? = null,
        @JsonProperty("longitudeE6")
        val longitudeE6: Long? = null,
        @JsonProperty("name")
        val name: String? = null,
        @JsonProperty("phoneNum")
        val phoneNum: String? = null,
        @JsonProperty("postCode")
        val postCode: String? = null,
        @JsonProperty("province")
        val province: String? = null,
        @JsonProperty("sid")
        private val sid: String? = null
)
