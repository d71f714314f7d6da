/*
 * Holds optional profile fields of a third-party account as a Jackson data holder; only annotated
 * fields are mapped, and unknown JSON keys are skipped.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRThirdUserInfo
{
    @JsonProperty("nickName")
    var nickName : String? = null

    @JsonProperty("figureUrl")
    var figureUrl : String? = null

    @JsonProperty("sex")
    var sex : String? = null

    @JsonProperty("country")
    var country : String? = null

    @JsonProperty("province")
    var province : String? = null

    @JsonProperty("city")
    var city : String? = null

    // Lists every field; a null field prints as the text null.
    override fun toString() = "UserInfo(nickName=$nickName, figureUrl=$figureUrl, sex=$sex, country=$country, province=$province, city=$city)"
}
