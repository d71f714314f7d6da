/*
 * Binds the JSON keys "92" and "95" to price_92 and price_95, each a map from string to int.
 * last_price_change_date has no JsonProperty, so its binding rests on Jackson's default detection,
 * with getters turned off.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class FuelStationPriceMapItem : Serializable {

    @JsonProperty("92")
    var price_92: Map<String, Int>? = null

    @JsonProperty("95")
    var price_95: Map<String, Int>? = null

    var last_price_change_date: String? = null
}
