/*
 * Starts a sign-in with one platform through ThirdPartyAuth and forwards its callbacks to the
 * AuthListener kept in a field. The host activity must pass its activity results to
 * onActivityResult so the SDK can finish the flow. It should call release when done, after which
 * the callbacks are dropped. A second login replaces the listener, so pending callbacks from the
 * first call reach the new one.
 */
package com.calvomex.lorlalia.app.user.login

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import thirdlogin.ThirdPartyAuth

/**
 * Third-party sign-in ("QQ", "WX", "WEI_BO", "ALIPAY") through the platforms' SDKs, which are
 * stand-ins here (see stubs/java/thirdlogin/ThirdPartyAuth). The result reaches the
 * [AuthListener] given to [login].
 */
class ThirdAuthHelper(private val activity: FragmentActivity) {
    private var listener: AuthListener? = null

    fun login(platform: String, listener: AuthListener) {
        this.listener = listener
        // ANDROID_ID can be null, and an empty string is passed to the SDK in that case.
        val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        ThirdPartyAuth.authorize(activity, platform, deviceId, object : ThirdPartyAuth.Callback {
            override fun onCode(code: String, appId: String) {
                this@ThirdAuthHelper.listener?.onAuthCode(code, appId)
            }

            override fun onAccount(uid: String, token: String, unionId: String?, nick: String?) {
                // Only the account fields come back, so image, sex, country, province and city are
                // sent as null; the auth type is the platform string given to login.
                this@ThirdAuthHelper.listener?.onAuthInfo(
                    platform, uid, token, unionId, nick, null, null, null, null, null
                )
            }

            override fun onError(message: String) {
                this@ThirdAuthHelper.listener?.onFailed(message)
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ThirdPartyAuth.handleResult(requestCode, resultCode, data)
    }

    fun release() {
        listener = null
    }
}
