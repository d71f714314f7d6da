/*
 * Holds one rank evaluation read from the count, rank_level, rank_medal_url and rank_title keys,
 * with each field null when its key is absent.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeMonthlyRankEvaluation {
    @JsonProperty("count")
    var count: Int? = null
    @JsonProperty("rank_level")
    var rankLevel: Int? = null
    @JsonProperty("rank_medal_url")
    var rankMedalUrl: String? = null
    @JsonProperty("rank_title")
    var rankTitle: String? = null
}
