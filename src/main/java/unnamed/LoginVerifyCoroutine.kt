/*
 * Shows progress, asks the bound view holder on the main dispatcher for a login by SMS code, and
 * hides progress when that call returns. If a result map comes back, its token, phone number and
 * code are packed into an SMS-type BRThirdToken. That token is handed to loginFlow in a new
 * main-dispatcher coroutine on the activity's scope, and a null result ends the flow silently.
 */
package unnamed

import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.model.BRThirdToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginVerifyCoroutine(
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showProgress(null)
        val viewHolder = activity.bindingLazy.value
        val loginMap = withContext(Dispatchers.Main) {
            viewHolder.loginByCode("验证码登录", "登录")
        }
        activity.dismissProgress()
        if (loginMap != null) {
            val thirdToken = loginMap["phone_number_get_token"]
            val thirdPhoneNumber = loginMap["phone_number"]
            val thirdSmsCode = loginMap["sms_verification_code"]
            val thirdPartyInfo = BRThirdToken().apply {
                setAuthType(BRThirdToken.SMS)
                setToken(thirdToken)
                setPhoneNumber(thirdPhoneNumber)
                setSmsVerificationCode(thirdSmsCode)
            }
            activity.scope.launch(Dispatchers.Main) {
                activity.loginFlow(thirdPartyInfo)
            }
            return
        }
    }
}
