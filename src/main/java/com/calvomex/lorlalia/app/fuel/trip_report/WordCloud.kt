/*
 * Holds one word-cloud entry read from JSON: comment text, sentiment, Int weight and color.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and sentiment is private, so only the JSON read sets it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WordCloud(
    @JsonProperty("comment")            val comment: String?,
    @JsonProperty("sentiment")          private val sentiment: String?,
    @JsonProperty("weight")             val weight: Int,
    @JsonProperty("color")              val color: String?,
)
