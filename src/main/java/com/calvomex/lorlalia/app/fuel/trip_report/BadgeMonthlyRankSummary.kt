/*
 * Holds four nullable Int counts from be_first_count, be_second_count, be_third_count and
 * top_10_num; any missing key leaves its field null, never zero.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeMonthlyRankSummary {
    @JsonProperty("be_first_count")
    var beFirstCount: Int? = null
    @JsonProperty("be_second_count")
    var beSecondCount: Int? = null
    @JsonProperty("be_third_count")
    var beThirdCount: Int? = null
    @JsonProperty("top_10_num")
    var top10Num: Int? = null
}
