/*
 * Describes one report entry in a group, filled by Jackson from the keys icon, title, uri and
 * is_for_vip. Unknown keys are ignored, and absent ones leave null.
 */
package com.calvomex.lorlalia.app.statistics

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Report {

    @JsonProperty("icon")
    private var icon: String? = null

    @JsonProperty("title")
    private var title: String? = null

    @JsonProperty("uri")
    private var uri: String? = null

    /**
     * Kept as the raw JSON string, so callers compare text, not a boolean.
     */
    @JsonProperty("is_for_vip")
    private var isForVip: String? = null

    fun getIcon(): String? {
        return icon
    }

    fun getTitle(): String? {
        return title
    }

    fun getUri(): String? {
        return uri
    }

    fun getIsForVip(): String? {
        return isForVip
    }

}
