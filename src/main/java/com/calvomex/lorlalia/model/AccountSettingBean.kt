/*
 * Holds one account's profile settings, mapped by Jackson from snake_case JSON keys, and is
 * Serializable for Java serialization as well. Unknown keys in the input are dropped rather than
 * failing the read.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class AccountSettingBean : Serializable {

    /**
     * The Int fields stay 0 and the String fields stay null when their key is absent from the
     * JSON.
     */
    @JsonProperty(value = "account_id")
    var account_id = 0

    @JsonProperty(value = "ad_splash_disabled")
    var ad_splash_disabled = 0

    @JsonProperty(value = "avatar_img_url")
    var avatar_img_url: String? = null

    @JsonProperty(value = "birth_year")
    var birth_year = 0

    @JsonProperty(value = "city")
    var city: String? = null

    @JsonProperty(value = "district")
    var district: String? = null

    @JsonProperty(value = "email")
    var email: String? = null

    @JsonProperty(value = "nick_alias")
    var nick_alias: String? = null

    @JsonProperty(value = "phone_number")
    var phone_number: String? = null

    @JsonProperty(value = "province")
    var province: String? = null

    @JsonProperty(value = "sex")
    var sex = 0

    /**
     * Left out of JSON both when reading and writing, so only code sets it.
     */
    @JsonIgnore
    var sms_verification_code: String? = null

}
