/*
 * Holds one monthly ranking entry. month and year are Strings here, unlike the Int fields of
 * BadgeCarOwnerRecord, so they must be parsed before any numeric use. myPosition stays 0 when
 * missing, and the three private fields are bound but not exposed.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeMonthlyRankRecord {
    @Suppress("UNUSED")
    @JsonProperty("driver_total_number")
    private val driver_total_number = 0
    @JsonProperty("month")
    var month: String? = null
    @JsonProperty("my_position")
    var myPosition = 0
    @Suppress("UNUSED")
    @JsonProperty("rank_list_id")
    private val rank_list_id: String? = null
    @JsonProperty("rank_sub_title")
    var rankSubTitle: String? = null
    @Suppress("UNUSED")
    @JsonProperty("rank_title")
    private val rank_title: String? = null
    @JsonProperty("year")
    var year: String? = null
}
