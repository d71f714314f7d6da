/*
 * Holds one account's profile as read by Jackson from snake_case keys. Unknown keys are ignored
 * and absent ones stay null; account_id and province are bound but private, so callers cannot read
 * them.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Account {
    @Suppress("UNUSED")
    @JsonProperty("account_id")
    private val account_id: Long? = null
    @JsonProperty("avatar_img_url")
    val avatarImgUrl: String? = null
    @JsonProperty("city")
    val city: String? = null
    @JsonProperty("nick_name")
    val nickName: String? = null
    @Suppress("UNUSED")
    @JsonProperty("province")
    private val province: String? = null
}
