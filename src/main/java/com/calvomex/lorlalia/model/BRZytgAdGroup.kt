/*
 * Jackson model for one ad group: its name, its type, a carousel interval kept as text, and
 * carousel_items parsed as BRZytgAdItem entries. Unknown keys are ignored.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRZytgAdGroup : BRBaseModel() {
    @JsonProperty("carousel_interval_seconds")
    var carousel_interval_seconds: String? = null
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("type")
    var type: String? = null
    @JsonProperty("carousel_items")
    var carousel_items: Array<BRZytgAdItem>? = null
}
