/*
 * Adds groupId and groupName from JSON to what BRBaseModel provides, ignoring unknown keys. Both
 * stay null when absent.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class IMGroupResult : BRBaseModel() {
    @field:JsonProperty(value = "groupId")
    var groupId: String? = null
    @field:JsonProperty(value = "groupName")
    var groupName: String? = null
}
