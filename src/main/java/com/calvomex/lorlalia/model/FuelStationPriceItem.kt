/*
 * Three nullable prices for one entry, used as the values of FuelStationItem.prices. A null means
 * the key was absent or null in the JSON, unlike the 0 defaults in FuelStationItem.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class FuelStationPriceItem : Serializable {

    @JsonProperty("official_price")
    var official_price: Float? = null

    @JsonProperty("preferential_price")
    var preferential_price: Float? = null

    @JsonProperty("sticker_price")
    var sticker_price: Float? = null
}
