package com.calvomex.lorlalia.app.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.BRThirdToken
import com.calvomex.lorlalia.model.BRThirdUserInfo
import com.calvomex.lorlalia.model.LoginStatus
import com.calvomex.lorlalia.views.ads.AdEvent
import com.calvomex.lorlalia.views.ads.AdRefreshEvent
import com.tencent.bugly.crashreport.CrashReport
import logger.IconTint
import qqlogin.QqAuthHelper
import wxlogin.WxAuthHelper
import thirdlogin.AuthHelper
import oauth.AuthListener
import weibologin.WeiboAuthHelper
import viewids.ViewIds
import session.UserSession
import car.CarCreator
import rc.c_2
import dialog.CloudRestoreDialog
import task.LoginCallback
import task.LoginTask
import web.ServerUrls
import web.WebPageOpener

class LoginActivity : BaseActivity() {

    private var thirdToken: BRThirdToken? = null
    private var userInfo: BRThirdUserInfo? = null

    private var loginTask: LoginTask? = null

    private val authHelper by lazy {
        AuthHelper(this)
    }
    private val qqAuth by lazy {
        QqAuthHelper(this)
    }
    private val wxAuth by lazy {
        WxAuthHelper(this)
    }
    private val weiboAuth by lazy {
        WeiboAuthHelper(this)
    }

    private val authListener = object : AuthListener() {
        override fun onAuthCode(auth_code: String?, app_id: String?) {
            // The auth-code path builds a fresh token but leaves userInfo as it was, so a later
            // saveThirdUserInfo may store info from an earlier auth or nothing.
            thirdToken =
                BRThirdToken().also {
                    it.authType = BRThirdToken.ZFB
                    it.alipay_auth_code = auth_code
                    it.alipay_app_id = app_id
                }
            // While one login task is running, further auth results are dropped rather than
            // queued, so the first token to arrive is the one that logs in.
            if (loginTask?.isRunning() == true) return
            // The old task is cancelled here because it may have finished but still be held; a new
            // LoginTask replaces it on every call.
            loginTask?.cancel(true)
            loginTask = LoginTask(loginCallback)
            loginTask?.executeOnExecutor(
                MyApp.executor(), thirdToken
            )
        }

        override fun onAuthInfo(
            auth_type: String?, uid: String?, token: String?, unionid: String?, nick: String?,
            img: String?, sex: String?, country: String?, privice: String?, city: String?
        ) {
            if (!isActive()) return
            // Any other auth_type string ends the callback without building a token or starting a
            // task.
            val authType = when (auth_type) {
                "QQ" -> BRThirdToken.QQ
                "ALIPAY" -> BRThirdToken.ZFB
                "WX" -> BRThirdToken.WX
                "WEI_BO" -> BRThirdToken.WEI_BO
                else -> return
            }
            thirdToken =
                BRThirdToken().also {
                    it.authType = authType
                    it.uid = uid
                    it.token = token
                    it.unionId = unionid
                }
            userInfo = BRThirdUserInfo().also {
                it.nickName = nick
                it.figureUrl = img
                it.city = city
                it.country = country
                it.province = privice
                // A null sex is stored as "3" so the user info never carries a null sex.
                it.sex = sex ?: "3"
            }
            IconTint.log(this, "$thirdToken   -- $userInfo")
            if (loginTask?.isRunning() == true) return
            loginTask?.cancel(true)
            loginTask = LoginTask(loginCallback)
            loginTask?.executeOnExecutor(
                MyApp.executor(), thirdToken
            )
        }

        override fun onInfo(message: String?) {
            if (!isActive()) return
            IconTint.log(this, "onInfo -- $message")
        }

        override fun onFailed(message: String?) {
            if (!isActive()) return
            showToast(message ?: "登录失败！")
            IconTint.log(this, "onFailed -- $message")
            dismissProgress()
        }

    }
    /**
     * loginCallback is declared after authListener, but it is read only when an auth callback
     * fires, so it is already initialised by then.
     */
    private val loginCallback = object : LoginCallback<LoginStatus> {

        override fun onStart() {
            showProgress("正在获取账号信息...")
        }

        override fun onProgress(data: Any?) {
            showProgress(data?.toString() ?: "正在登录...")
        }

        // Results are checked in a fixed order. Old local data wins over everything and returns
        // early; then a restore still pending asks the user; then no restore needed leads to
        // creating a car; otherwise the restore is done and the home screen opens.
        override fun onResult(ok: Boolean, result: LoginStatus?) {
            if (result == null || !result.isSuccessLogin) {
                showToast("登录失败！")
                dismissProgress()
            } else {
                //登录成功了，设置用户信息
                UserSession.saveThirdToken(thirdToken)
                // userInfo is set only by onAuthInfo, so it is saved only when that path ran.
                userInfo?.let {
                    UserSession.saveThirdUserInfo(it)
                }
                c_2.c().k(AdEvent())
                c_2.c().k(AdRefreshEvent())
                CrashReport.setUserId(UserSession.userId())
                if (result.hasOldLocalData) {
                    val dailog = CloudRestoreDialog(this@LoginActivity)
                    // Both ways of dismissing the dialog without a choice are turned off, so it
                    // closes only through one of the two buttons, and each of them finishes this
                    // screen.
                    dailog.setCanceledOnTouchOutside(false)
                    dailog.setCancelable(false)
                    dailog.setDialogTitle("云备份恢复")
                    dailog.setDialogMessage("是否还原云备份的数据？恢复后会覆盖本地未备份的数据，请谨慎操作！")
                    dailog.setConfirmButton("恢复") {
                        startActivity(
                            Intent(
                                this@LoginActivity,
                                BackUpActivity::class.java
                            ).putExtra("GO_HOME", true)
                        )
                        finish()
                    }
                    dailog.setCancelButton {
                        startMainActivity()
                        finish()
                    }
                    dailog.show()
                    return
                }
                if (result.needRestore && !result.restoreResult) {
                    //需要恢复，需要用户主动恢复
                    showToast("登录成功！")
                    val dailog = CloudRestoreDialog(this@LoginActivity)
                    dailog.setCanceledOnTouchOutside(false)
                    dailog.setCancelable(false)
                    dailog.setDialogTitle("云备份恢复")
                    dailog.setDialogMessage("是否还原云备份的数据？")
                    dailog.setConfirmButton("恢复") {
                        startActivity(
                            Intent(
                                this@LoginActivity,
                                BackUpActivity::class.java
                            ).putExtra("GO_HOME", true)
                        )
                        finish()
                    }
                    dailog.setCancelButton {
                        startMainActivity()
                        finish()
                    }
                    dailog.show()
                } else {
                    if (!result.needRestore) {
                        showToast("创建一辆车吧！")
                        // The home screen is opened only from the creation callback, so this
                        // screen stays until a car is created.
                        CarCreator.createCar(this@LoginActivity) {
                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                            finish()
                        }
                    } else {
                        showToast("登录成功！")
                        startMainActivity()
                    }
                }
            }
        }
    }

    private fun onAuthLoginClick(view: View) {
        // Every login entry, including skipping login, is blocked until the agreement box is
        // ticked.
        if (!findViewById<CheckBox>(ViewIds.cbAgree).isChecked) {
            showToast("请同意《用户协议》和《隐私保护协议》！")
            return
        }
        showProgress(getString(R.string.login_start))
        authHelper.login(authListener)
    }

    private fun onQqLoginClick(view: View) {
        if (!findViewById<CheckBox>(ViewIds.cbAgree).isChecked) {
            showToast("请同意《用户协议》和《隐私保护协议》！")
            return
        }
        showProgress(getString(R.string.login_start))
        qqAuth.login(authListener)
    }

    private fun onWxLoginClick(view: View) {
        if (!findViewById<CheckBox>(ViewIds.cbAgree).isChecked) {
            showToast("请同意《用户协议》和《隐私保护协议》！")
            return
        }
        showProgress(getString(R.string.login_start))
        wxAuth.login(authListener)
    }

    private fun onWeiboLoginClick(view: View) {
        if (!findViewById<CheckBox>(ViewIds.cbAgree).isChecked) {
            showToast("请同意《用户协议》和《隐私保护协议》！")
            return
        }
        showProgress(getString(R.string.login_start))
        weiboAuth.login(authListener)
    }

    private fun onSkipLoginClick(view: View) {
        if (!findViewById<CheckBox>(ViewIds.cbAgree).isChecked) {
            showToast("请同意《用户协议》和《隐私保护协议》！")
            return
        }
        startMainActivity()
        finish()
    }

    private fun onUserAgreementClick(view: View) {
        WebPageOpener.open(this, ServerUrls.userAgreementUrl())
    }

    private fun onPrivacyClick(view: View) {
        WebPageOpener.open(this, ServerUrls.privacyUrl())
    }

    private fun onAgreeCheckClick(view: View) {
        // The whole agreement row toggles the box, so tapping anywhere on it counts as a tick.
        findViewById<CheckBox>(ViewIds.cbAgree).apply {
            isChecked = !isChecked
        }
    }

    private fun initView() {
        findViewById<ImageView>(ViewIds.ivAuthLogin).setOnClickListener(::onAuthLoginClick)
        findViewById<ImageView>(ViewIds.ivQqLogin).setOnClickListener(::onQqLoginClick)
        findViewById<ImageView>(ViewIds.ivWxLogin).setOnClickListener(::onWxLoginClick)
        findViewById<ImageView>(ViewIds.ivWeiboLogin).setOnClickListener(::onWeiboLoginClick)
        findViewById<TextView>(ViewIds.tvSkip).setOnClickListener(::onSkipLoginClick)
        findViewById<TextView>(ViewIds.tvUserAgreement).setOnClickListener(::onUserAgreementClick)
        findViewById<TextView>(ViewIds.tvPrivacy).setOnClickListener(::onPrivacyClick)
        findViewById<LinearLayout>(ViewIds.llAgree).setOnClickListener(::onAgreeCheckClick)
    }

    private fun startMainActivity() {
        // NEW_TASK with SINGLE_TOP reuses an existing MainActivity on top instead of stacking
        // another one. This screen finishes itself, so callers that also call finish() repeat a
        // harmless step.
        Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.let { startActivity(it) }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        IconTint.log(this, "$requestCode  -->  $resultCode")
        // Only these two request codes are forwarded to the QQ and WeChat helpers; results for any
        // other code are logged and then ignored.
        when (requestCode) {
            11101 -> {
                qqAuth.onActivityResult(requestCode, resultCode, data)
            }
            32973 -> {
                wxAuth.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    override fun onDestroy() {
        // authHelper is lazy, so reading it here creates it even if Alipay login was never used.
        // Cancelling the task keeps its callback from showing dialogs on a destroyed screen.
        authHelper.release()
        loginTask?.cancel(true)
        super.onDestroy()
    }

}
