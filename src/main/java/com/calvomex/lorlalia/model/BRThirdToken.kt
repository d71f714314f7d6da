/*
 * Carries third-party login data as JSON. Each field maps to a fixed key, getters are hidden from
 * Jackson, and unknown keys are ignored on read. The companion object names the authType codes
 * listed in that field's comment.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 三方用户信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRThirdToken : Serializable {
    @JsonProperty("phoneNumber")
    var phoneNumber: String? = null // 用户手机号

    @JsonProperty("authType")
    var authType: Int = 0 // 验证类型 1 微博; 2 QQ; 3 微信; 5支付宝; 6 短信

    @JsonProperty("uid")
    var uid: String? = null

    @JsonProperty("unionId")
    var unionId: String? = null

    @JsonProperty("smsVerificationCode")
    var smsVerificationCode: String? = null // 短信验证码

    @JsonProperty("token")
    var token: String? = null // 用户Token

    @JsonProperty("alipay_auth_code")
    var alipay_auth_code: String? = null

    @JsonProperty("alipay_app_id")
    var alipay_app_id: String? = null

    /**
     * These are plain vals, not const, so Java callers reach them through the companion's getters.
     * No name is given for code 4.
     */
    companion object {
        // 1 微博; 2 QQ; 3 微信; 5,支付宝; 6 短信;
        val WEI_BO: Int = 1
        val QQ: Int = 2
        val WX: Int = 3
        val ZFB: Int = 5
        val SMS: Int = 6
    }
}
