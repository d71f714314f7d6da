/*
 * Live-room record that Jackson deserializes, holding author, audience and room data as nullable
 * strings, a nested TikTokLiveProduct and a list of category strings. Only the author openid,
 * live_ext and product are readable from outside; the other fields are filled from JSON but kept
 * private.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokLiveItem {
    @JsonProperty("author_level")
    private var authorLevel: String?=null
    @JsonProperty("author_name")
    private var authorName: String?=null
    @JsonProperty("author_openid")
    private var authorOpenid: String?=null
    @JsonProperty("author_pic")
    private var authorPic: String?=null
    @JsonProperty("create_time")
    private var createTime: String?=null
    @JsonProperty("fans_num")
    private var fansNum: String?=null
    @JsonProperty("gender")
    private var gender: String?=null
    @JsonProperty("live_ext")
    private var liveExt: String?=null
    @JsonProperty("online_num")
    private var onlineNum: String?=null
    /**
     * Nested JSON object mapped to TikTokLiveProduct; it stays null when the key is missing.
     */
    @JsonProperty("product")
    private var product: TikTokLiveProduct?=null
    /**
     * Both the list and each of its elements may be null.
     */
    @JsonProperty("product_category")
    private var productCategory: List<String?>?=null
    @JsonProperty("room_id")
    private var roomId: String?=null

    fun getAuthorOpenid(): String? {
        return this.authorOpenid
    }

    fun getLiveExt(): String? {
        return this.liveExt
    }

    fun getProduct(): TikTokLiveProduct? {
        return this.product
    }



}
