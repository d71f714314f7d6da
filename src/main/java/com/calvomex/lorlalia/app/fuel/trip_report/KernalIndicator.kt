/*
 * Holds one named indicator with a unit and two lists, Int scores and Double values. Nothing here
 * ties the lengths of the two lists together, so check indexes before pairing them.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class KernalIndicator {
    @JsonProperty("name")
    var name: String? = null

    @Suppress("UNUSED")
    @JsonProperty("scores")
    var scores: List<Int>? = null

    @Suppress("UNUSED")
    @JsonProperty("unit")
    var unit: String? = null

    @Suppress("UNUSED")
    @JsonProperty("values")
    var values: List<Double>? = null
}
