/*
 * Link entry that Jackson deserializes; both link keys are read, but only dy_zlink has a getter,
 * so dy_deeplink is stored and never exposed.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokLinkItem {
    @JsonProperty("dy_deeplink")
    private var dy_deeplink: String?=null
    @JsonProperty("dy_zlink")
    private var dy_zlink: String?=null

    fun getDyZlink(): String? {
        return this.dy_zlink
    }


}
