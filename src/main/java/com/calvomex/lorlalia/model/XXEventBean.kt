/*
 * Jackson model mapping JSON id, name and time into key, name and time, skipping unknown
 * properties.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class XXEventBean {
    /**
     * Never read from or written to JSON, so it stays 0 until code assigns it.
     */
    @JsonIgnore
    var box_id: Long = 0

    @field:JsonProperty("id")
    var key: String? = null

    @field:JsonProperty("name")
    var name: String? = null

    /**
     * Remains -1 when the JSON has no time field.
     */
    @field:JsonProperty("time")
    var time: Long = -1
}
