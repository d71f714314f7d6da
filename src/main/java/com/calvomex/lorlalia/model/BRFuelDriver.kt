/*
 * Maps one driver's fuel record from JSON: account, nickname, avatar, the chexi, chexing and
 * pinpai codes with their names, province, city, car id and cspt value.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRFuelDriver : Serializable {
    @JsonProperty("account_id")
    var account_id: String? = null
    @JsonProperty("nick_name")
    var nickName: String? = null
    @JsonProperty("avatar_img_url")
    var avatarImgUrl: String? = null
    /**
     * Stays 0 when the key is absent, as do the other numeric fields.
     */
    @JsonProperty("chexi")
    var chexi = 0
    @JsonProperty("chexi_name")
    var chexi_name: String? = null
    @JsonProperty("chexing")
    var chexing = 0
    @JsonProperty("chexing_name")
    var chexing_name: String? = null
    @JsonProperty("province")
    var province: String? = null
    @JsonProperty("city")
    var city: String? = null
    @JsonProperty("car_uuid")
    var car_uuid = 0L
    @JsonProperty("cspt")
    var cspt = 0f
    @JsonProperty("pinpai")
    var pinpai: Int = 0
    @JsonProperty("pinpai_name")
    var pinpai_name: String? = null

    /**
     * Not named for JSON and, with getter detection off, left out of serialized output; it starts
     * at 0.
     */
    var positionIndex = 0
}
