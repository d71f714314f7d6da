/*
 * Search response with a station list that stays empty when the JSON lacks it, plus a nullable
 * province price map with Double values. Those values must be converted before being passed to
 * getSavedMoney, which takes HashMap<String, Float>.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class FuelStationSearchResult : Serializable {

    @JsonProperty("stations")
    var stations = ArrayList<FuelStationItem>()

    @JsonProperty("province_prices")
    var province_prices: HashMap<String, Double>? = null
}
