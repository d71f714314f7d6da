package com.calvomex.lorlalia.app.user.login

/** Results of a third-party sign-in. */
abstract class AuthListener {
    /** Alipay answers with an auth code. */
    abstract fun onAuthCode(auth_code: String?, app_id: String?)

    /** QQ, WeChat and Weibo answer with the account and its profile. */
    abstract fun onAuthInfo(
        auth_type: String?, uid: String?, token: String?, unionid: String?, nick: String?,
        img: String?, sex: String?, country: String?, privice: String?, city: String?
    )

    abstract fun onInfo(message: String?)

    abstract fun onFailed(message: String?)
}
