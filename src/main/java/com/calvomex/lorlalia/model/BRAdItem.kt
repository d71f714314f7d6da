/*
 * Describes one ad parsed from JSON, with text, image and link fields, tracking URL lists, and
 * numeric duration and weight. BRADGroup exposes these items through ADList and uses the first
 * one's weight for its xxyh entry.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRAdItem : Serializable {
    @field:JsonProperty(value = "id")
    var id: Int = 0
    @field:JsonProperty(value = "ad_platform")
    var ad_platform: String? = null
    @field:JsonProperty(value = "ad_source")
    var ad_source: String? = null
    @field:JsonProperty(value = "ad_title")
    var ad_title: String? = null
    @field:JsonProperty(value = "ad_description")
    var ad_description: String? = null
    @field:JsonProperty(value = "image_url")
    var image_url: String? = null
    @field:JsonProperty(value = "landing_url")
    var landing_url: String? = null
    @field:JsonProperty(value = "deep_link")
    var deep_link: String? = null
    @field:JsonProperty(value = "sm_link")
    var sm_link: String? = null
    @field:JsonProperty(value = "display_title")
    var display_title: String? = null
    @field:JsonProperty(value = "display_text")
    var display_text: String? = null
    @field:JsonProperty(value = "curls")
    var curls: List<String>? = null
    @field:JsonProperty(value = "iurls")
    var iurls: List<String>? = null
    @field:JsonProperty(value = "duration")
    var duration: Int = 0
    /**
     * If the key is absent from the JSON, this stays 0, and that 0 becomes the xxyh weight in
     * BRADGroup.sdkList.
     */
    @field:JsonProperty(value = "weight")
    var weight: Int = 0

    /**
     * Compares fields one by one: numbers by value, and strings and the curls and iurls lists with
     * ==. Lists therefore match only with equal elements in the same order, and null matches only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or differently typed other returns false here.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees that this cast succeeds.
        other as BRAdItem

        if (id != other.id) return false
        if (ad_platform != other.ad_platform) return false
        if (ad_source != other.ad_source) return false
        if (ad_title != other.ad_title) return false
        if (ad_description != other.ad_description) return false
        if (image_url != other.image_url) return false
        if (landing_url != other.landing_url) return false
        if (deep_link != other.deep_link) return false
        if (display_title != other.display_title) return false
        if (display_text != other.display_text) return false
        if (curls != other.curls) return false
        if (iurls != other.iurls) return false
        if (duration != other.duration) return false
        if (weight != other.weight) return false

        return true
    }
}
