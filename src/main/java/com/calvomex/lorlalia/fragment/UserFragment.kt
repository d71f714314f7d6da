/*
 * Drives the user-center screen: it inflates the layout, wires each row to an activity, dialog,
 * share action or web page, and fills the header from the current UserSession. Header content is
 * redrawn from session state on every resume (user info, account ID) and start (message dot,
 * upgrade hint). It is redrawn again whenever EventBus posts a UserInfoUpdateBean,
 * AccountInfoUpdateBean or NotificationBean, delivered on the main thread. Plain navigation rows
 * share onClick, which builds at most one Intent and starts it at the end, while rows needing
 * extra logic get their own lambdas. The fields hold the last session or upgrade values read, and
 * each refresh overwrites them.
 */
package com.calvomex.lorlalia.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.shared.core.data.UserSession
import app.shared.core.store.AnalyticsTracker
import app.shared.core.dialog.ConfirmDialog
import app.shared.core.util.AppLog
import app.shared.core.util.ImageLoader
import app.shared.core.util.ApiUrls
import app.shared.core.util.ShareHelper
import app.shared.core.util.DeviceInfo
import c.h.a.q.k

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.AboutActivity
import com.calvomex.lorlalia.app.BackActivity
import com.calvomex.lorlalia.app.HelpActivity
import com.calvomex.lorlalia.app.LoginActivity
import com.calvomex.lorlalia.app.MessageListActivity
import com.calvomex.lorlalia.app.PayAdActivity
import com.calvomex.lorlalia.app.SettingActivity
import com.calvomex.lorlalia.app.StationListActivity
import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.base.openUrl
import com.calvomex.lorlalia.model.AccessToken
import com.calvomex.lorlalia.model.AccountInfo
import com.calvomex.lorlalia.model.NotificationBean
import com.calvomex.lorlalia.model.UserInfo
import com.calvomex.lorlalia.model.event_bean.AccountInfoUpdateBean
import com.calvomex.lorlalia.model.event_bean.UserInfoUpdateBean
import com.calvomex.lorlalia.views.ads.MineFooterADView
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo

import java.util.HashMap

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for the rows registered with setOnClickListener(this); onClick
 * dispatches them by view id.
 */
class UserFragment : BaseFragment(), View.OnClickListener {

    /**
     * Last UserInfo read by refreshUserInfo; null switches the header to the login or relogin
     * prompts.
     */
    private var userInfo: UserInfo? = null
    /**
     * Last AccountInfo read by updateUserIdText; it is written and read back only inside that
     * call.
     */
    private var accountInfo: AccountInfo? = null
    /**
     * Result of the latest Beta.getUpgradeInfo() call in updateVersionHint; null hides the
     * new-version hint.
     */
    private var upgradeInfo: UpgradeInfo? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(obj: UserInfoUpdateBean) {
        // The refresh is skipped while the BaseFragment isEnable flag is false; onResume calls
        // refreshUserInfo anyway, so a skipped event is caught up on the next resume.
        if (isEnable) {
            refreshUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoUpdate(obj: AccountInfoUpdateBean) {
        // A skipped account update is likewise repeated by onResume through updateUserIdText.
        if (isEnable) {
            updateUserIdText()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNotify(notify: NotificationBean) {
        // A skipped notification event is caught up in onStart, which also calls updateMessageDot.
        if (isEnable) {
            updateMessageDot()
        }
    }

    /**
     * Both header refreshes run on every resume, so changes made in other activities, such as
     * login, show on return even if no event arrived.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        updateUserIdText()
    }

    override fun onStart() {
        super.onStart()
        updateMessageDot()
        updateVersionHint()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_center_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.backupLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.helpLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.aboutLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.kefuLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.setting2Lay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.stationListLay).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.msgLay).setOnClickListener {
            startActivity(
                Intent(activity, MessageListActivity::class.java)
            )
        }
        requireView().findViewById<TextView>(R.id.newVersionHintTv).setOnClickListener(this)
        // For example, with a screenWidth of 1080 the height is 1080 * 100 / 640 = 168.75,
        // truncated by toInt() to 168 px.
        val footerAdImg = requireView().findViewById<MineFooterADView>(R.id.footerAdImg)
        // Footer ad keeps a 640:100 aspect ratio across the screen width
        footerAdImg.layoutParams.height = (MyApp.screenWidth * 100 / 640.0f).toInt()
        requireView().findViewById<LinearLayout>(R.id.shareLay).setOnClickListener {
            ShareHelper.shareToWX(activity as BaseActivity)
        }
        // Tapping the avatar area asks for confirmation and logs out when signed in; when signed
        // out it opens LoginActivity directly.
        requireView().findViewById<RelativeLayout>(R.id.imgLay).setOnClickListener {
            if (UserSession.isLogin) {
                val dg = ConfirmDialog(activity!!)
                dg.setTitle("是否注销？")
                dg.setMessage("注销以后，您的数据将不会自动备份。")
                dg.setOKClick("注销") {
                    showProgress("正在注销...")
                    // clearProp and logout run on a worker thread while the progress dialog shows,
                    // then the UI steps hop back through runOnUiThread. If the fragment has no
                    // activity by then, activity?. skips the whole UI block, including
                    // dismissProgress.
                    thread {
                        MyApp.clearProp()
                        UserSession.logout()
                        activity?.runOnUiThread {
                            activity?.finish()
                            startActivity(
                                Intent(activity, LoginActivity::class.java)
                            )
                            dismissProgress()
                        }
                    }
                }
                dg.show()
            } else {
                startActivity(
                    Intent(
                        activity,
                        LoginActivity::class.java
                    )
                )
            }
        }
        // A null session token is sent to getZHSZUrl as an empty string rather than skipping the
        // page. NEW_TASK together with SINGLE_TOP reuses a WebActivity already on top instead of
        // stacking another.
        requireView().findViewById<ImageView>(R.id.settingLay).setOnClickListener {
            val userToken = UserSession.userToken ?: ""
            Intent(activity, WebActivity::class.java).apply {
                putExtra("URL", ApiUrls.getZHSZUrl(userToken))
                putExtra("SHOW_SHARE", "")
                putExtra("REG_CITY_CALL", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(this)
            }
        }
        // Signed-out users are sent to LoginActivity with a toast and return early, so they never
        // reach PayAdActivity.
        requireView().findViewById<LinearLayout>(R.id.noAdLay).setOnClickListener {
            if (!UserSession.isLogin) {
                startActivity(
                    Intent(activity, LoginActivity::class.java)
                )
                showToast("请先登录！")
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    activity,
                    PayAdActivity::class.java
                )
            )
        }

        requireView().findViewById<LinearLayout>(R.id.ysxyLay).setOnClickListener {
            activity.openUrl(ApiUrls.URL_AGREEMENT)
        }

        // The isRegistered guard matters because onViewCreated can run again for the same fragment
        // instance when its view is recreated. onDestroy, which unregisters, runs only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so the subscription lasts
     * for the fragment's whole life rather than one view.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onClick(v: View) {
        // intent stays null in branches that act directly, such as the upgrade check and customer
        // service, and for any unlisted id. Only the navigation branches reach startActivity at
        // the bottom.
        var intent: Intent? = null
        when (v.id) {
            R.id.backupLay -> {
                intent = Intent(activity, BackActivity::class.java)
            }
            R.id.helpLay -> {
                intent = Intent(activity, HelpActivity::class.java)
            }
            // The About page gets a bundled HTML asset through the "URL" extra.
            R.id.aboutLay -> {
                intent = Intent(activity, AboutActivity::class.java).putExtra(
                    "URL",
                    "file:///android_asset/about.html"
                )
            }
            // Runs the Bugly upgrade check directly; no Intent is built.
            R.id.newVersionHintTv -> {
                Beta.checkUpgrade()
            }
            R.id.kefuLay -> {
                // Client details handed to the customer-service chat
                val clientInfo = HashMap<String, String?>()

                // Signed-in users add nickname, avatar, login type and IDs, and any of these
                // values may be null, since the map allows nulls. An unknown authType, or a null
                // access token, falls to the else label.
                if (UserSession.isLogin) {
                    clientInfo["登陆成功"] = "是"
                    clientInfo["name"] = UserSession.userInfo?.nickName
                    clientInfo["avatar"] = UserSession.userInfo?.figureUrl
                    val authType = UserSession.accessToken?.authType
                    clientInfo["登陆类型"] = when (authType) {
                        AccessToken.QQ -> "QQ"
                        AccessToken.WX -> "微信"
                        AccessToken.WEI_BO -> "微博"
                        else -> "未知"
                    }
                    clientInfo["登陆ID"] = UserSession.accessToken?.uid
                    clientInfo["账号ID"] = UserSession.userID
                    // Car UUID and name are added only when AnalyticsTracker has a selected car
                    // record.
                    AnalyticsTracker.instance.selectCarRecord?.let { car ->
                        clientInfo["车辆UUID"] = car.CAR_UUID.toString()
                        clientInfo["车型名称"] = car.CAR_NAME
                    }
                } else {
                    clientInfo["登陆成功"] = "否"
                }

                // Location keys are added only when the session has a location. The three user*
                // keys below are always present, with null replaced by an empty string.
                UserSession.location?.let {
                    clientInfo["省市"] = it.province
                    clientInfo["城市"] = it.city
                    clientInfo["区县"] = it.district
                    clientInfo["address"] = it.address
                }
                clientInfo["userProvince"] = UserSession.userProvince ?: ""
                clientInfo["userCity"] = UserSession.userCity ?: ""
                clientInfo["userDistrict"] = UserSession.userDistrict ?: ""
                clientInfo["deviceId"] = DeviceInfo.getAndroidDevId(activity)
                clientInfo["appVersion"] = DeviceInfo.getAppVersion(activity).toString()

                // Any exception thrown while building with k or starting the result ends in a
                // failure toast instead of propagating.
                try {
                    startActivity(
                        k(activity)
                            .setClientInfo(clientInfo)
                            .build()
                    )
                } catch (e: Exception) {
                    showToast("打开客服失败！")
                }
            }
            R.id.setting2Lay -> {
                intent = Intent(activity, SettingActivity::class.java)
            }
            R.id.stationListLay -> {
                intent = Intent(activity, StationListActivity::class.java)
            }
        }

        intent?.let {
            startActivity(it)
        }
    }

    /**
     * Picks one of three header states. With user info present, the avatar is loaded with an
     * icon_user placeholder and the nickname is shown. Signed in without info shows the bound
     * prompt and relogin hint, and signed out shows the login prompt and hint. The platform badge
     * is set afterward, independently of these states.
     */
    private fun refreshUserInfo() {
        userInfo = UserSession.userInfo
        userInfo?.apply {
            AppLog.Log(this@UserFragment, "刷新用户信息")
            ImageLoader.displayImage(figureUrl, requireView().findViewById(R.id.userIcon), R.drawable.icon_user, true)
            requireView().findViewById<TextView>(R.id.userNameTxv).apply { text = nickName }
        } ?: kotlin.run {
            requireView().findViewById<ImageView>(R.id.userIcon).setImageResource(R.drawable.icon_user)
            // This branch also writes userIdTxv, which updateUserIdText writes too. onResume calls
            // that method second, so its text is the one left showing.
            if (UserSession.isLogin) {
                AppLog.Log(this, "绑定成功，但用户信息空")
                requireView().findViewById<TextView>(R.id.userNameTxv).apply {
                    text = resources.getString(R.string.user_frag_binded_prompt)
                }
                requireView().findViewById<TextView>(R.id.userIdTxv).apply {
                    text = resources.getString(R.string.user_frag_relogin_to_refresh_user_info_hint)
                }
            } else {
                AppLog.Log(this, "未绑定，用户信息空")
                requireView().findViewById<TextView>(R.id.userNameTxv).apply {
                    text = resources.getString(R.string.user_frag_login_prompt)
                }
                requireView().findViewById<TextView>(R.id.userIdTxv).apply {
                    text = resources.getString(R.string.user_frag_login_hint)
                }
            }
        }

        // Only QQ, WX and WEI_BO set ptIcon. Any other authType, or a null token, leaves the icon
        // unchanged.
        UserSession.accessToken?.let {
            when (it.authType) {
                AccessToken.QQ -> {
                    requireView().findViewById<ImageView>(R.id.ptIcon).setImageResource(R.drawable.ico_qq)
                }
                AccessToken.WX -> {
                    requireView().findViewById<ImageView>(R.id.ptIcon).setImageResource(R.drawable.ico_wx)
                }
                AccessToken.WEI_BO -> {
                    requireView().findViewById<ImageView>(R.id.ptIcon).setImageResource(R.drawable.ico_xl)
                }
            }
        }
    }

    /**
     * Shows the account ID through a format string when AccountInfo exists. Otherwise it chooses
     * between the relogin and login hints by isLogin, the same texts refreshUserInfo uses for
     * those states.
     */
    private fun updateUserIdText() {
        accountInfo = UserSession.accountInfo
        accountInfo?.let {
            AppLog.Log(this, "刷新账户信息")
            requireView().findViewById<TextView>(R.id.userIdTxv).apply {
                text = getString(R.string.user_frag_user_id_info, accountInfo?.accountId)
            }
        } ?: kotlin.run {
            if (UserSession.isLogin) {
                AppLog.Log(this, "已绑定，但账户信息空")
                requireView().findViewById<TextView>(R.id.userIdTxv).apply {
                    text = resources.getString(R.string.user_frag_relogin_to_refresh_user_info_hint)
                }
            } else {
                AppLog.Log(this, "未绑定，账户信息空")
                requireView().findViewById<TextView>(R.id.userIdTxv).apply {
                    text = resources.getString(R.string.user_frag_login_hint)
                }
            }
        }
    }

    /**
     * The dot reflects only whether MyApp.normalNotify is non-null; NotificationBean events and
     * onStart both re-read it.
     */
    private fun updateMessageDot() {
        if (MyApp.normalNotify != null) {
            requireView().findViewById<ImageView>(R.id.msgDotImg).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.msgDotImg).visibility = View.GONE
        }
    }

    /**
     * A non-null upgrade info shows newVersionHintTv, whose tap reaches Beta.checkUpgrade() in
     * onClick. A null one hides the hint and also calls onRefresh on the footer ad, which uses
     * requireView(), so a view must exist here.
     */
    private fun updateVersionHint() {
        upgradeInfo = Beta.getUpgradeInfo()
        if (upgradeInfo == null) {
            view?.findViewById<TextView>(R.id.newVersionHintTv)?.visibility = View.GONE
            view?.findViewById<MineFooterADView>(R.id.footerAdImg)?.visibility = View.GONE
            requireView().findViewById<MineFooterADView>(R.id.footerAdImg).onRefresh()
        } else {
            view?.findViewById<TextView>(R.id.newVersionHintTv)?.visibility = View.VISIBLE
            view?.findViewById<MineFooterADView>(R.id.footerAdImg)?.let {
                it.visibility = View.GONE
            }
        }
    }
}
