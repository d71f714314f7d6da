/*
 * Holds one page of comments parsed from JSON, with the paging counters page, pageSize, total and
 * userTotal. These use camelCase keys, unlike the other models; missing counters stay 0 and
 * missing comments stay null.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class CommentPage : Serializable {
    @field:JsonProperty(value = "comments")
    var comments: List<CommentItem>? = null
    @field:JsonProperty(value = "page")
    var page: Int = 0
    @field:JsonProperty(value = "pageSize")
    var pageSize: Int = 0
    @field:JsonProperty(value = "total")
    var total: Int = 0
    @field:JsonProperty(value = "userTotal")
    var userTotal: Int = 0
}
