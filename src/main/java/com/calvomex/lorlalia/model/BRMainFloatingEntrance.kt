/*
 * Holds four optional text values read from JSON by snake_case key, with unknown keys ignored.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRMainFloatingEntrance {
    @JsonProperty(value = "icon_url")
    var icon_url: String? = null

    @JsonProperty(value = "action_xxyh_link")
    var action_xxyh_link: String? = null

    @JsonProperty(value = "action_url")
    var action_url: String? = null

    /**
     * Kept as text, and nothing here converts it to a number.
     */
    @JsonProperty(value = "visible_duration")
    var visible_duration: String? = null
}
