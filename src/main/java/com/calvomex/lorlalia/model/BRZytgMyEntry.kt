/*
 * Describes one entry read from JSON: a show flag, a title and subtitle, and icon and action URLs.
 * Each field is nullable and stays null when its key is missing, and extra keys are ignored.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class BRZytgMyEntry : Serializable {
    @JsonProperty("show")
    var show: Boolean? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("subtitle")
    var subtitle: String? = null

    @JsonProperty("icon_url")
    var icon_url: String? = null

    @JsonProperty("action_url")
    var action_url: String? = null
}
