/*
 * Holds one station record read by Jackson, each property bound to its exact JSON key, including
 * the snake_case coordinate_type; unknown keys are ignored.
 */
package com.calvomex.lorlalia.app.discount_fuel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRXXStation {
    @JsonProperty("id")
    var id: String? = null

    /**
     * A non-null Int defaulting to 1, so an absent key never yields null here.
     */
    @JsonProperty("sType")
    var sType: Int = 1

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("province")
    var province: String? = null

    @JsonProperty("city")
    var city: String? = null

    @JsonProperty("area")
    var area: String? = null

    @JsonProperty("coordinate_type")
    var coordinateType: String? = null

    @JsonProperty("address")
    var address: String? = null

    @JsonProperty("phoneNum")
    var phoneNum: String? = null

    @JsonProperty("src")
    var src: String? = null

    @JsonProperty("postCode")
    var postCode: String? = null

    @JsonProperty("poiId")
    var poiId: String? = null

    /**
     * Coordinates are nullable Long, not strings like the rest, and stay null when absent.
     */
    @JsonProperty("longitudeE6")
    var longitudeE6: Long? = null

    @JsonProperty("latitudeE6")
    var latitudeE6: Long? = null
}
