/*
 * Holds four nullable Int counts read by Jackson; a missing key leaves its field null rather than
 * zero, so callers must handle null before doing arithmetic.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeCarOwnerPKSummary {
    @JsonProperty("lost_count")
    var lostCount: Int? = null
    @JsonProperty("support_count")
    var supportCount: Int? = null
    @JsonProperty("un_support_count")
    var unSupportCount: Int? = null
    @JsonProperty("win_count")
    var winCount: Int? = null
}
