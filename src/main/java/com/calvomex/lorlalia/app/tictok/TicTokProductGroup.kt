/*
 * Holds a list of live-room items and a list of product items from the "lives" and "products" JSON
 * keys; either list, and any element in it, may be null.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokProductGroup {
    @JsonProperty("lives")
    private var lives: List<TicTokLiveItem?>?=null
    @JsonProperty("products")
    private var products: List<TicTokProductItem?>?=null

    fun getLives(): List<TicTokLiveItem?>? {
        return this.lives
    }

    fun getProducts(): List<TicTokProductItem?>? {
        return this.products
    }
}
