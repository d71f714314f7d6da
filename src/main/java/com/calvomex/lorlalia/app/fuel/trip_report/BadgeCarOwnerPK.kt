/*
 * Pairs a list of BadgeCarOwnerRecord entries with one BadgeCarOwnerPKSummary; either is null when
 * its key is missing.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeCarOwnerPK {
    @JsonProperty("records")
    var records: List<BadgeCarOwnerRecord>? = null
    @JsonProperty("summary")
    var summary: BadgeCarOwnerPKSummary? = null
}
