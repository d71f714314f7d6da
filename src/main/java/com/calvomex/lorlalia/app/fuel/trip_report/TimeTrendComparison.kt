/*
 * Holds one time-trend block read from JSON: a title, a unit, KernalIndicator entries and trend
 * data.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.HashMap

/**
 * Every level of trend_data is nullable: the list, each map, and each Float value, so readers must
 * null-check each level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TimeTrendComparison(
    @JsonProperty("title")                      val title: String?,
    @JsonProperty("unit")                       private val unit: String?,
    @JsonProperty("indicators")                 val indicators: List<KernalIndicator>?,
    @JsonProperty("trend_data")                 val trend_data: List<HashMap<String, Float?>?>?
)
