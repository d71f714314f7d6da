/*
 * Holds one account record whose annotated fields map to JSON keys of the same names. Unknown keys
 * are ignored, and absent keys leave 0 or null.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRChildAccountInfo {

    /**
     * Kotlin infers a plain Int from the 0 default, and the same holds for id and sex.
     */
    @JsonProperty("authType")
    var authType = 0
    @JsonProperty("authUid")
    var authUid: String? = null
    @JsonProperty("city")
    var city: String? = null
    @JsonProperty("district")
    var district: String? = null
    /**
     * The date is kept as raw text, so no date format is parsed or checked; lastLoginTime is
     * treated the same way.
     */
    @JsonProperty("firstBindedDate")
    var firstBindedDate: String? = null
    @JsonProperty("headImgUrl")
    var headImgUrl: String? = null
    @JsonProperty("id")
    var id = 0
    @JsonProperty("lastLoginTime")
    var lastLoginTime: String? = null
    @JsonProperty("nickName")
    var nickName: String? = null
    @JsonProperty("province")
    var province: String? = null
    @JsonProperty("sex")
    var sex = 0
    @JsonProperty("source")
    var source: String? = null
    @JsonProperty("unionId")
    var unionId: String? = null
}
