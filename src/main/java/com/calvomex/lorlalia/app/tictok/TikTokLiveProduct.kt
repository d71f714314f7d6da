/*
 * Holds one live-stream product that Jackson fills from JSON with snake_case keys. The setters are
 * private, so outside code can read title, price, sales, cover and the hot flag but cannot change
 * them.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys not mapped here are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TikTokLiveProduct {

    @JsonProperty("title")
    var title: String? = null
        private set

    @JsonProperty("price")
    var price: String? = null
        private set

    @JsonProperty("shop_name")
    private var shopName: String? = null

    @JsonProperty("sales")
    var sales: String? = null
        private set

    @JsonProperty("cover")
    var cover: String? = null
        private set

    @JsonProperty("detail_url")
    private var detailUrl: String? = null

    @JsonProperty("is_hot")
    var isHot: Boolean? = null
        private set

}
