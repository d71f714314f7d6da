/*
 * Jackson response model that keeps only the JSON "data" value as a string and ignores every other
 * property.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Getter detection is off, so only the field annotation maps data.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class UploadResult : BRBaseModel() {
    @field:JsonProperty("data")
    var data: String? = null
}
