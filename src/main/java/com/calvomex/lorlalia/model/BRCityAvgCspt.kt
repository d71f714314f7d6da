/*
 * Holds a province and a city with float and sample-count values read by Jackson, plus a side list
 * that JSON never touches.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRCityAvgCspt {
    @JsonProperty("province")
    var province: String? = null

    @JsonProperty("city")
    var city: String? = null

    @JsonProperty("modelAvgCspt")
    var modelAvgCspt = 0f

    @JsonProperty("samples")
    var samples = 0

    @JsonProperty("stdCon")
    var stdCon = 0f

    /**
     * Jackson ignores this in both directions, so a freshly read instance holds an empty list. The
     * reference is fixed, but the list's contents can still change.
     */
    @JsonIgnore
    val avgCsptMap = ArrayList<BRCityRefConsumption>()
}
