/*
 * Runs SMS code login. It shows progress while the auth helper's loginByCode runs on the main
 * dispatcher. If a map comes back, it copies the phone token, number and verification code into a
 * third-party token and passes it to loginFlow.
 */
package com.calvomex.lorlalia.app.user.login

import com.calvomex.lorlalia.model.BRThirdToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun smsLoginCoroutine(activity: LoginActivity) {
    activity.showProgress(null)
    val resultData = withContext(Dispatchers.Main) {
        activity.authHelper.value.loginByCode("验证码登录","登录")
    }
    activity.dismissProgress()
    //不是正确的结果回调
    if (resultData !is Map<*,*>)
        return
   

		val map = resultData

        // Values are read by key without checks, so a missing key gives null in the matching token
        // field.
        val token = map["phone_number_get_token"]
        val phoneNumber = map["phone_number"]
        val smsVerificationCode = map["sms_verification_code"]

        //构建第三方登录Token数据包
        val thirdToken = BRThirdToken()
        //设置为纯短信登录授权
        thirdToken.authType = BRThirdToken.SMS
        thirdToken.token = token
        thirdToken.phoneNumber = phoneNumber
        thirdToken.smsVerificationCode = smsVerificationCode

        // The flow is launched, not awaited, so this function returns before login completes.
        activity.scope.launch(Dispatchers.Main) { activity.loginFlow(thirdToken) }

}
