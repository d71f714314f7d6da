/*
 * Represents one comment parsed from JSON, with author data, like counters and a reply_trail of
 * nested CommentItems. Its content field is itself JSON text, which contentStr and imageStr
 * re-parse on every call with a new ObjectMapper to pull out single values.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class CommentItem : Serializable {
    @field:JsonProperty(value = "id")
    var id: String? = null
    @field:JsonProperty(value = "user_id")
    var user_id: String? = null
    @field:JsonProperty(value = "user_alias")
    var user_alias: String? = null
    @field:JsonProperty(value = "created_at")
    var created_at: String? = null
    @field:JsonProperty(value = "updated_at")
    var updated_at: String? = null
    @field:JsonProperty(value = "content")
    var content: String? = null
    @field:JsonProperty(value = "ext")
    var ext: String? = null
    @field:JsonProperty(value = "is_owner")
    var is_owner: Boolean = false
    @field:JsonProperty(value = "likes")
    var likes: Int = 0
    @field:JsonProperty(value = "unlikes")
    var unlikes: Int = 0
    @field:JsonProperty(value = "is_like")
    var is_like: Boolean = false
    @field:JsonProperty(value = "is_unlike")
    var is_unlike: Boolean = false
    @field:JsonProperty(value = "source_id")
    var source_id: String? = null
    @field:JsonProperty(value = "user")
    var user: CommentUser? = null
    /**
     * Each reply is a full CommentItem, so replies can nest further.
     */
    @field:JsonProperty(value = "reply_trail")
    var reply_trail: List<CommentItem>? = null

    // content holds a JSON object; unparseable content yields null
    val contentStr: String?
        get() {
            try {
                val json = ObjectMapper().readTree(content)
                // A missing "value" key gives null; a non-text node gives its text form, for
                // example {"value":5} yields "5".
                return json.get("value")?.asText()
            } catch (e: Exception) {
            }
            return null
        }

    val imageStr: String?
        get() {
            try {
                val json = ObjectMapper().readTree(content)
                // Reads "ext" inside content, not the ext field. asText(null) turns an explicit
                // {"ext":null} into null instead of the string "null".
                return json.get("ext")?.asText(null)
            } catch (e: Exception) {
            }
            return null
        }
}
