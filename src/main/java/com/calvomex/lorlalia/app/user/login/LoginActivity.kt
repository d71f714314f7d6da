/*
 * Runs the sign-in screen. A tap on a third-party button starts that platform's auth, and the
 * result comes back to authListener. The listener fills thirdToken and, for the info path,
 * userInfo, then starts loginFlow as a single job. loginFlow exchanges the token for the app's own
 * token, syncs the account, and passes a LoginStatus to onLoginResult. onLoginResult saves the
 * tokens and then routes to the restore prompt, car creation or the main screen. Every entry
 * button is gated by the agreement checkbox.
 */
package com.calvomex.lorlalia.app.user.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.databinding.ActivityLoginBinding
import com.calvomex.lorlalia.model.AccountInfoUpdateBean
import com.calvomex.lorlalia.model.BRThirdToken
import com.calvomex.lorlalia.model.BRThirdUserInfo
import com.calvomex.lorlalia.model.LoginStatus
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.mx.dalraria.MXStarter
import com.mx.peldetra.MXDialog
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.AccountSettingsApi
import unnamed.AccountStore
import unnamed.AuthTokenFetcher
import unnamed.BaseActivity
import unnamed.CommonUtils2
import unnamed.KeyValueUtils

/**
 * Declared open so a subclass can override signedIn and take over after a successful login.
 */
open class LoginActivity : BaseActivity(true) {

    /**
     * Shared between the auth callbacks, loginFlow and onLoginResult; loginFlow overwrites it with
     * whatever token it was started with.
     */
    private var thirdToken: BRThirdToken? = null
    /**
     * Only the onAuthInfo path sets this, so after an auth-code login it stays null unless an
     * earlier info callback already filled it.
     */
    private var userInfo: BRThirdUserInfo? = null

    /** The running login; a second auth result is dropped while it is active. */
    private var loginJob: kotlinx.coroutines.Job? = null

    /**
     * Kept as a Lazy so the binding is inflated once, on first access through binding.
     */
    val bindingLazy = lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override val binding: ActivityLoginBinding
        get() = bindingLazy.value

    /** The SMS code sign-in. */
    val authHelper = lazy { SmsAuthHelper(this) }

    private val thirdAuth by lazy { ThirdAuthHelper(this) }

    private val authListener = object : AuthListener() {
        override fun onAuthCode(auth_code: String?, app_id: String?) {
            // Unlike the other callbacks, this one skips the isActive check and goes straight to
            // the running-job guard.
            if (loginJob?.isActive == true) return
            thirdToken =
                BRThirdToken().also {
                    it.authType = BRThirdToken.ZFB
                    it.alipay_auth_code = auth_code
                    it.alipay_app_id = app_id
                }
            startLogin(thirdToken!!)
        }

        override fun onAuthInfo(
            auth_type: String?, uid: String?, token: String?, unionid: String?, nick: String?,
            img: String?, sex: String?, country: String?, privice: String?, city: String?
        ) {
            if (!isActive()) return
            if (loginJob?.isActive == true) return
            // An auth_type outside these four strings returns before any token is built, so no
            // login starts.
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
                // A null sex is stored as "3" rather than left null.
                it.sex = sex ?: "3"
            }
            AccountStore.logDebug("$thirdToken   -- $userInfo")
            startLogin(thirdToken!!)
        }

        override fun onInfo(message: String?) {
            if (!isActive()) return
            AccountStore.logDebug("onInfo -- $message")
        }

        override fun onFailed(message: String?) {
            if (!isActive()) return
            showToast(message ?: "登录失败！")
            AccountStore.logDebug("onFailed -- $message")
            dismissProgress()
        }
    }

    private fun startLogin(token: BRThirdToken) {
        // While one login is running, further auth results are dropped rather than queued, so the
        // first token to arrive is the one that logs in.
        if (loginJob?.isActive == true) return
        // The job runs in lifecycleScope, and onDestroy also cancels it, so the flow stops with
        // the screen.
        loginJob = lifecycleScope.launch { loginFlow(token) }
    }

    /**
     * The app's own sign-in with a third-party or SMS token: the server exchanges it for the
     * app's token, stored under USER_TOKEN_KEY, then the account is read.
     */
    suspend fun loginFlow(token: BRThirdToken) {
        thirdToken = token
        showProgress("正在获取账号信息...")
        // AuthTokenFetcher is cast to a suspend block so withContext can run it on IO; its result
        // is cast to String?, so it must return a string or null.
        @Suppress("UNCHECKED_CAST")
        val authToken = withContext(
            Dispatchers.IO,
            AuthTokenFetcher(token, null) as suspend CoroutineScope.() -> Any?
        ) as String?
        val status = LoginStatus()
        // A null or empty token skips the rest, and the status keeps its defaults when it goes to
        // onLoginResult.
        if (!authToken.isNullOrEmpty()) {
            status.getTokenOK = true
            KeyValueUtils.writeKeyValue("USER_TOKEN_KEY", authToken)
            showProgress("正在登录...")
            val root = withContext(Dispatchers.IO) { AccountSettingsApi.syncAccount(authToken) }
            // Runs only after syncAccount returns; its result is not used here.
            withContext(Dispatchers.IO) { AccountSettingsApi.fetch() }
            status.getAccountInfoOk = root != null
            // A backup on the server asks the user whether to restore it.
            status.needRestore = !root?.accountInfo?.clientData.isNullOrEmpty()
        }
        // Runs back on the caller's context after the IO switches, so the UI calls in
        // onLoginResult happen on the main thread under lifecycleScope.
        onLoginResult(status)
    }

    private fun onLoginResult(result: LoginStatus) {
        if (!result.isSuccessLogin()) {
            showToast("登录失败！")
            dismissProgress()
            return
        }
        // From here on, the stored tokens, the event post and the crash-report user id are all set
        // before any subclass hook or navigation.
        dismissProgress()
        //登录成功了，设置用户信息
        val mapper = jacksonObjectMapper()
        // userInfo is written only when non-null, so an auth-code login leaves any earlier stored
        // user info untouched.
        thirdToken?.let { KeyValueUtils.writeKeyValue("ACCESS_TOKEN_KEY", mapper.writeValueAsString(it)) }
        userInfo?.let { KeyValueUtils.writeKeyValue("THIRD_USER_INFO_KEY", mapper.writeValueAsString(it)) }
        EventBus.getDefault().post(AccountInfoUpdateBean())
        CrashReport.setUserId(AccountStore.getAccountId())
        // A true result from the hook skips every restore and navigation branch below.
        if (signedIn(thirdToken, userInfo)) return
        // Old local data takes priority: it prompts with the overwrite warning whatever
        // needRestore says.
        if (result.hasOldLocalData) {
            askRestore("是否还原云备份的数据？恢复后会覆盖本地未备份的数据，请谨慎操作！")
            return
        }
        // Worked cases: needRestore=true and restoreResult=false prompts; needRestore=false opens
        // car creation; needRestore=true and restoreResult=true goes straight to the main screen.
        if (result.needRestore && !result.restoreResult) {
            //需要恢复，需要用户主动恢复
            showToast("登录成功！")
            askRestore("是否还原云备份的数据？")
        } else {
            if (!result.needRestore) {
                showToast("创建一辆车吧！")
                // MainActivity is started only when AddCarActivity returns, and then this screen
                // finishes.
                MXStarter.start(this, AddCarActivity::class.java) { _, _ ->
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            } else {
                showToast("登录成功！")
                startMainActivity()
            }
        }
    }

    /**
     * The older screens' sign-in (aaa.LoginActivity) binds their account here and returns to them;
     * true ends this flow.
     */
    protected open fun signedIn(token: BRThirdToken?, info: BRThirdUserInfo?) = false

    /** Both ways of dismissing without a choice are off; each button finishes this screen. */
    private fun askRestore(message: String) {
        MXDialog.confirm(
            this, message, "云备份恢复", "恢复", null, false
        ) { restore ->
            if (restore) {
                // GO_HOME is passed so the backup screen knows it was reached from login.
                startActivity(Intent(this, BackUpActivity::class.java).putExtra("GO_HOME", true))
                finish()
            } else {
                startMainActivity()
                finish()
            }
        }
    }

    /**
     * Gates each of the three entry actions, so nothing proceeds until the checkbox is ticked.
     */
    private fun agreed(): Boolean {
        if (!binding.agreeCb.isChecked) {
            showToast("请同意《用户协议》和《隐私保护协议》！")
            return false
        }
        return true
    }

    private fun onThirdLoginClick(platform: String) {
        if (!agreed()) return
        showProgress(getString(R.string.login_start))
        thirdAuth.login(platform, authListener)
    }

    private fun onSmsLoginClick(view: View) {
        if (!agreed()) return
        // Runs in the base class's scope rather than through startLogin, so loginJob does not
        // guard or cancel it.
        scope.launch { smsLoginCoroutine(this@LoginActivity) }
    }

    private fun onSkipLoginClick(view: View) {
        if (!agreed()) return
        startMainActivity()
        finish()
    }

    private fun initView() {
        binding.aliPayLoginBtn.setOnClickListener { onThirdLoginClick("ALIPAY") }
        binding.qqLoginBtn.setOnClickListener { onThirdLoginClick("QQ") }
        binding.wxLoginBtn.setOnClickListener { onThirdLoginClick("WX") }
        binding.sinaLoginBtn.setOnClickListener { onThirdLoginClick("WEI_BO") }
        binding.phoneBtn.setOnClickListener(::onSmsLoginClick)
        binding.cancelBtn.setOnClickListener(::onSkipLoginClick)
        binding.yhxyTxv.setOnClickListener {
            CommonUtils2.handleUrl(this, "https://www.fuel-tracker.example/apps/user_agreement.html", true)
        }
        binding.ysbhxyTxv.setOnClickListener {
            CommonUtils2.handleUrl(this, "https://www.fuel-tracker.example/apps/user_privacy_protection_protocol.html", true)
        }
        // Tapping the surrounding layout toggles the checkbox, so the whole row acts as the
        // agreement control.
        binding.agreeLay.setOnClickListener {
            binding.agreeCb.isChecked = !binding.agreeCb.isChecked
        }
    }

    private fun startMainActivity() {
        Intent(this, MainActivity::class.java).apply {
            // SINGLE_TOP reuses a MainActivity already at the top of the stack instead of stacking
            // a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.let { startActivity(it) }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountStore.logDebug("$requestCode  -->  $resultCode")
        // Forwards results so the third-party SDK can deliver its outcome to authListener.
        thirdAuth.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // Cancelling the login keeps its callback from showing dialogs on a destroyed screen.
        thirdAuth.release()
        loginJob?.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
