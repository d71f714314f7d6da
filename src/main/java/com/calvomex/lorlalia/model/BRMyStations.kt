/*
 * Wraps a JSON stations list of BRFuelStation entries, ignoring other keys.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRMyStations {
    /**
     * Null when the input has no stations key.
     */
    @JsonProperty("stations")
    var stations: List<BRFuelStation>? = null
}
