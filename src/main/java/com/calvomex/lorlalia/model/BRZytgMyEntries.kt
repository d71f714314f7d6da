/*
 * Groups two optional entries read from JSON under the keys douyin_shop and coupons. Either one
 * stays null when its key is absent.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class BRZytgMyEntries : Serializable {
    @JsonProperty("douyin_shop")
    var douyin_shop: BRZytgMyEntry? = null

    @JsonProperty("coupons")
    var coupons: BRZytgMyEntry? = null
}
