/*
 * Holds the author of a comment, as referenced by CommentItem.user: an id, a nickname and an
 * avatar string. All three stay null when absent from the JSON.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class CommentUser : Serializable {
    @field:JsonProperty(value = "id")
    var id: String? = null
    @field:JsonProperty(value = "nick_name")
    var nick_name: String? = null
    @field:JsonProperty(value = "avatar")
    var avatar: String? = null
}
