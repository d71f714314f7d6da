/*
 * Banner entry that Jackson reads from JSON, with every field an optional string; only the image
 * and url are readable through getters.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so they do not cause deserialization to fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokBannerItem {
    @JsonProperty("created_at")
    private var created_at: String?=null

    @JsonProperty("flag")
    private var flag: String?=null

    @JsonProperty("id")
    private var id: String?=null

    @JsonProperty("image")
    private var image: String?=null

    @JsonProperty("updated_at")
    private var updated_at: String?=null

    @JsonProperty("url")
    private var url: String?=null

    fun getImage(): String? {
        return this.image
    }

    fun getUrl(): String? {
        return this.url
    }


}
