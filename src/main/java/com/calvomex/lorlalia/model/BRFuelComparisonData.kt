/*
 * Holds one named entry of a fuel comparison with its bar colour and value, both kept as raw
 * strings from JSON; unknown keys are skipped.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRFuelComparisonData : Serializable {
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("bar_color")
    var barColor: String? = null
    @JsonProperty("value")
    var value: String? = null
}
