/*
 * Jackson model for one carousel entry of BRZytgAdGroup, with a title, an image URL and three link
 * fields as nullable strings. Unknown keys are skipped, and absent ones stay null.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRZytgAdItem : BRBaseModel() {
    @JsonProperty("title")
    var title: String? = null
    @JsonProperty("action_url")
    var action_url: String? = null
    @JsonProperty("action_xxyh_link")
    var action_xxyh_link: String? = null
    @JsonProperty("action_sm_link")
    var action_sm_link: String? = null
    @JsonProperty("bar_img_url")
    var bar_img_url: String? = null
}
