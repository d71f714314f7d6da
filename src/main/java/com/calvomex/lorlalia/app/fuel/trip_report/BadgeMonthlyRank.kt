/*
 * Pairs the monthly rank records with their BadgeMonthlyRankSummary; both are nullable and filled
 * from the records and summary keys.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeMonthlyRank {
    @JsonProperty("records")
    var records: List<BadgeMonthlyRankRecord>? = null
    @JsonProperty("summary")
    var summary: BadgeMonthlyRankSummary? = null
}
