/*
 * Groups a titled list of KernalIndicator entries, the same type that CsptPkInfo holds singly as
 * kernalIndicator.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MajorComparison {
    @JsonProperty("indicators")
    var indicators: List<KernalIndicator>? = null

    @JsonProperty("title")
    var title: String? = null
}
