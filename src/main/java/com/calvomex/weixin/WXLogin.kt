/*
 * Runs a WeChat OAuth login for an activity. startLogin registers a receiver for this app's own OK
 * and failed broadcasts, then sends an auth request through the WeChat SDK. An OK broadcast
 * carries a code, which requestExchange trades over HTTP on the IO dispatcher, first for an access
 * token and then for user info. Each outcome goes to the single stored LoginCallback on the main
 * thread, and the receiver is unregistered once the flow ends or fails.
 */
package com.calvomex.weixin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import g5.HttpUtils
import g5.LoginCallback
import k8.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WXLogin(val activity: FragmentActivity) {

    /**
     * Action names are the class simple name plus a suffix, such as WXLoginLOGIN_OK, and must
     * match whatever sends the broadcasts.
     */
    companion object LoginActions {
        private val tag = WXLogin::class.java.simpleName

        val loginOkAction: String
            get() = "${tag}LOGIN_OK"

        val loginFailedAction: String
            get() = "${tag}LOGIN_FAILED"
    }

    private val api =
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)

    /**
     * Set by startLogin and read on every result path; when it is null, results are dropped.
     */
    private var callback: LoginCallback? = null

    private val handler = Handler(Looper.getMainLooper())

    private fun requestExchange(code: String) {
        // Network work runs on IO, and each callback is relaunched on lifecycleScope, so it runs
        // on the main thread and is skipped once the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val accessTokenUrl =
                    "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code".format(
                        "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code
                    )
                val resp: String? = HttpUtils.get(accessTokenUrl)
                val root = JsonUtils.mapper().readTree(resp)
                resp.let {
                    val token = root.get("access_token")?.asText()
                    // A missing or empty access_token means the code exchange failed;
                    // return@launch ends the IO coroutine without calling the user-info endpoint.
                    if (token.isNullOrEmpty()) {
                        activity.lifecycleScope.launch {
                            callback?.onError("请求微信授权失败！")
                        }
                        return@launch
                    }
                    val openid = root.get("openid")?.asText()
                    val unionid = root.get("unionid")?.asText()

                    val accessUserInfoUrl =
                        "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s".format(
                            token, openid
                        )
                    val userInfoResp: String? = HttpUtils.get(accessUserInfoUrl)
                    userInfoResp.let {
                        if (userInfoResp.isNullOrEmpty()) {
                            activity.lifecycleScope.launch {
                                callback?.onError("请求微信授权失败！")
                            }
                            return@launch
                        }
                        val userInfoRoot = JsonUtils.mapper().readTree(userInfoResp)
                        //获取用户信息成功
                        // 从返回的用户信息中读取用户昵称
                        val name = userInfoRoot.get("nickname")?.asText()
                        val headImg = userInfoRoot.get("headimgurl")?.asText()
                        val headImgFile = ""
                        val country = userInfoRoot.get("country")?.asText()
                        val province = userInfoRoot.get("province")?.asText()
                        val city = userInfoRoot.get("city")?.asText()

                        // 通知回调，展现登录成功
                        activity.lifecycleScope.launch {
                            callback?.onLoginSuccess(
                                "WX",
                                openid,
                                token,
                                unionid,
                                name,
                                headImg,
                                headImgFile,
                                country,
                                province,
                                city
                            )
                        }
                    }

                }
            } catch (e: Exception) {
                // Any exception from the HTTP calls or JSON parsing ends up here and is reported
                // as the same generic failure.
                activity.lifecycleScope.launch {
                    callback?.onError("请求微信授权失败！")
                }
            }
        }
        // Runs right after the coroutine is launched, not after it finishes, so further broadcasts
        // are ignored while the exchange is still in flight.
        unregisterReceiver()
    }

    private fun reportBindFailure(msg: String?) {
        callback?.onError("请求微信绑定失败！  $msg")
    }

    /**
     * The CODE and MSG extras are read before the action is checked; an OK broadcast without CODE
     * does nothing and leaves the receiver registered.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val code = intent.getStringExtra("CODE")
            val msg = intent.getStringExtra("MSG")
            when(intent.action){
                loginOkAction ->{
                    code?.let {
                        requestExchange(it)
                    }
                }
                loginFailedAction ->{
                    handler.post{
                        reportBindFailure(msg)
                    }
                    unregisterReceiver()
                }
            }
        }
    }

    /**
     * Exceptions, such as unregistering a receiver that is not registered, are swallowed, so
     * repeated calls from the several exit paths do no harm.
     */
    fun unregisterReceiver() {
        try {
            activity.unregisterReceiver(receiver)
        } catch (_: Exception) {

        }

    }

    fun startLogin(callback: LoginCallback?) {
        this.callback = callback

        val filter = IntentFilter()
        filter.addAction(loginOkAction)
        filter.addAction(loginFailedAction)
        // Registered before the request is sent, so the result broadcast cannot arrive unheard;
        // NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(
            activity,
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // 微信登录
        val req = SendAuth.Req()
        // snsapi_userinfo is the scope that lets the token call the userinfo endpoint later.
        req.scope = "snsapi_userinfo"
        req.state = "androilas_weixin_api_state"
        // When sendReq returns false, no result broadcast will come, so the receiver is released
        // here.
        if (!api.sendReq(req)) {
            callback?.onError("发送登录请求失败！")
            unregisterReceiver()
        } else {
            callback?.onRequestSent("登录请求已发送！")
        }
    }
}
