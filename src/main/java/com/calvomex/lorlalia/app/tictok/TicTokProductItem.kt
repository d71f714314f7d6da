/*
 * Product record that Jackson deserializes, with price and sales kept as strings and is_hot as a
 * nullable Boolean. Getters cover every field except detail_url and shop_name.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokProductItem {
    @JsonProperty("cover")
    private var cover: String? = null

    @JsonProperty("detail_url")
    private var detail_url: String? = null

    @JsonProperty("global_unique_id")
    private var global_unique_id: String? = null

    /**
     * Nullable Boolean, so callers must treat null, meaning the key was missing, separately from
     * false.
     */
    @JsonProperty("is_hot")
    private var isHot: Boolean? = null

    /**
     * Price is kept as the text exactly as sent; callers parse it if they need a number.
     */
    @JsonProperty("price")
    private var price: String? = null

    /**
     * 销量（字符串）
     */
    @JsonProperty("sales")
    private var sales: String? = null

    @JsonProperty("shop_name")
    private var shop_name: String? = null

    @JsonProperty("title")
    private var title: String? = null

    fun getCover(): String? {
        return cover
    }

    fun getGlobalUniqueId(): String? {
        return global_unique_id
    }

    fun getPrice(): String? {
        return price
    }

    fun getSales(): String? {
        return sales
    }

    fun getTitle(): String? {
        return title
    }

    fun getIsHot(): Boolean? {
        return isHot
    }
}
