/*
 * Runs third-party sign-in through WeChat, QQ or Weibo, then exchanges the result for an app login
 * and routes the user onward. Each provider helper reports back through one shared AuthListener,
 * which builds an AccessToken and UserInfo and starts a LoginTask on the app executor. The task's
 * callback stores the credentials globally, announces the login on the EventBus and chooses
 * between a restore prompt, car creation or the main screen. The accessToken and userInfo fields
 * carry state from the auth step into the task callback, and at most one LoginTask runs at a time.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.AccessToken
import com.calvomex.lorlalia.model.LoginStatus
import com.calvomex.lorlalia.model.UserInfo
import com.calvomex.lorlalia.model.event_bean.LoginSuccess
import com.calvomex.lorlalia.model.event_bean.UserInfoUpdateBean
import com.tencent.bugly.crashreport.CrashReport

import shared.core.AuthListener
import shared.core.app.data.AdSettings
import shared.core.app.dialog.ConfirmDialog
import shared.core.app.task.ADGroupCallback
import shared.core.app.task.LoginTask
import shared.core.app.util.ServerConfig
import shared.core.app.util.openUrl
import shared.core.debug.log.Logger
import shared.core.qq.QqLogin
import shared.core.sina.SinaLogin
import shared.core.wechat.WxLogin

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * The helpers are lazy because they capture authCallback, which is declared further down; an
     * eager initializer here would read that property before it is assigned.
     */
    private val wxLogin: WxLogin by lazy {
        WxLogin(this@LoginActivity, authCallback)
    }
    private val qqLogin: QqLogin by lazy {
        QqLogin(this@LoginActivity, authCallback)
    }
    private val sinaLogin: SinaLogin by lazy {
        SinaLogin(this@LoginActivity, authCallback)
    }
    /**
     * Held so a second auth success cannot start a parallel login and so onDestroy can cancel the
     * task.
     */
    private var loginTask: LoginTask? = null

    private var accessToken: AccessToken? = null
    private var userInfo: UserInfo? = null

    private val authCallback = object : AuthListener {
        override fun onInfo(info: String?) {
            if (isRunning()) {
                Logger.Log(this, "onInfo -- $info")
            }
        }

        override fun onSuccess(type: String?,
                               uid: String?,
                               token: String?,
                               unionId: String?,
                               nickName: String?,
                               figureUrl: String?,
                               sex: String?,
                               country: String?,
                               province: String?,
                               city: String?) {
            // Provider callbacks can arrive after the screen is gone, so late results are ignored.
            if (!isRunning()) return
            if (loginTask?.isRunning == true) return
            accessToken = AccessToken().apply {
                // An unrecognised type returns from onSuccess itself, so nothing is stored and no
                // task is started.
                authType = when (type) {
                    "WX" -> AccessToken.WX
                    "QQ" -> AccessToken.QQ
                    "WEI_BO" -> AccessToken.WEI_BO
                    else -> return
                }
                this.uid = uid
                this.token = token
                this.unionId = unionId
            }
            userInfo = UserInfo().apply {
                this.nickName = nickName
                this.figureUrl = figureUrl
                this.city = city
                this.country = country
                this.province = province
                // A missing sex falls back to "3" instead of staying null.
                this.sex = sex ?: "3"
            }

            Logger.Log(this, "$accessToken   -- $userInfo")

            if (loginTask?.isRunning == true) return
            // Only a task that has already finished reaches this point, so cancelling it just
            // clears the old reference before replacing it.
            loginTask?.cancel(true)

            loginTask = LoginTask(loginCallback).apply {
                executeOnExecutor(MyApp.executorService,
                        accessToken)
            }
        }

        override fun onFailed(msg: String?) {
            if (isRunning()) {
                showToast("登录失败！$msg")
                Logger.Log(this, "onFailed -- $msg")
                dismissProgress()
            }
        }
    }

    private val loginCallback = object : ADGroupCallback<LoginStatus>() {

        override fun onPostExecute(result: Boolean, loginStatus: LoginStatus?) {
            if (loginStatus?.isSuccessLogin == true) {
                // Credentials are saved before the events are posted so subscribers reacting to
                // them read the new login.
                AdSettings.accessToken = accessToken
                AdSettings.userInfo = userInfo

                EventBus.getDefault().post(UserInfoUpdateBean())
                EventBus.getDefault().post(LoginSuccess())

                CrashReport.setUserId(AdSettings.userID)

                // Branches are checked in order; for example hasOldLocalData false, needRestore
                // true and restoreResult true skips the first three and falls through to the main
                // screen.
                if (loginStatus.hasOldLocalData) {
                    val dialog = ConfirmDialog(this@LoginActivity)
                    // Neither back nor an outside tap closes the dialog, so the user must pick
                    // restore or cancel.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setTitle("云备份恢复")
                    dialog.setMessage("是否还原云备份的数据？恢复后会覆盖本地未备份的数据，请谨慎操作！")
                    dialog.setOKClick("恢复") {
                        startActivity(Intent(this@LoginActivity, BackActivity::class.java)
                                .putExtra("GO_HOME", true))
                        finish()
                    }
                    dialog.setCancel {
                        goToMainActivity()
                        finish()
                    }
                    dialog.show()
                } else if (loginStatus.needRestore && !loginStatus.restoreResult) {
                    showToast("登录成功！")
                    val dialog = ConfirmDialog(this@LoginActivity)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setTitle("云备份恢复")
                    dialog.setMessage("是否还原云备份的数据？")
                    dialog.setOKClick("恢复") {
                        startActivity(Intent(this@LoginActivity, BackActivity::class.java)
                                .putExtra("GO_HOME", true))
                        finish()
                    }
                    dialog.setCancel {
                        goToMainActivity()
                        finish()
                    }
                    dialog.show()
                } else if (!loginStatus.needRestore) {
                    showToast("创建一辆车吧！")
                    startActivity(Intent(this@LoginActivity, AddCarActivity::class.java)
                            .putExtra("GO_HOME", true))
                    finish()
                } else {
                    showToast("登录成功！")
                    goToMainActivity()
                }
            } else {
                // Progress is only dismissed on failure; on success each branch leaves this
                // screen.
                showToast("登录失败！")
                dismissProgress()
            }
        }

        override fun onPreExecute() {
            showProgress("正在获取账号信息...")
        }

        override fun onProgressUpdate(msg: Any?) {
            // Messages published by the task replace the progress text, with a default when none
            // is given.
            showProgress(msg?.toString() ?: "正在登录...")
        }
    }

    private fun initView() {
        // These three views share onClick; the other views get their own lambdas.
        findViewById<ImageView>(R.id.wxLoginBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.qqLoginBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.sinaLoginBtn).setOnClickListener(this)

        findViewById<Button>(R.id.cancelBtn).setOnClickListener {
            goToMainActivity()
            finish()
        }
        findViewById<TextView>(R.id.agreementTv).setOnClickListener {
            openUrl(ServerConfig.URL_AGREEMENT)
        }
        findViewById<CheckBox>(R.id.agreeCb).setOnClickListener {
            finish()
        }
    }

    private fun goToMainActivity() {
        startActivity(Intent(this@LoginActivity,
                MainActivity::class.java).apply {
            // SINGLE_TOP reuses a MainActivity already at the top of the stack instead of stacking
            // a new copy.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The QQ and Weibo SDKs finish their auth in another activity and report back here, so the
        // result must be forwarded for authCallback to fire.
        super.onActivityResult(requestCode, resultCode, data)
        Logger.Log(this, "$requestCode  -->  $resultCode")
        // QQ authorization result
        if (requestCode == 11101) {
            qqLogin.authorizeCallBack(requestCode, resultCode, data)
        // Weibo authorization result
        } else if (requestCode == 32973) {
            sinaLogin.authorizeCallBack(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Touching the lazy property here creates a WxLogin even if WeChat was never used, so
        // release runs on every destroy.
        wxLogin.release()
        // Cancelling stops a running login from reaching loginCallback after the activity is
        // destroyed.
        loginTask?.cancel(true)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.qqLoginBtn -> qqLogin.sendLogin()
            R.id.sinaLoginBtn -> sinaLogin.sendLogin()
            R.id.wxLoginBtn -> wxLogin.sendLogin()
        }
        // The progress dialog stays up until onFailed, a failed login or a navigation closes this
        // screen.
        showProgress(getString(R.string.login_start))
    }
}
