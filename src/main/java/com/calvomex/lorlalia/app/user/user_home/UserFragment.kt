/*
 * Backs a user tab screen: it wires its rows to start activities, open web pages, share, or run
 * coroutines, and shows login-dependent account details. Login state is read from the
 * USER_TOKEN_KEY value on every check, with nothing cached in the fragment. On each resume,
 * refreshInfo redraws the account area and refreshMyEntries loads entry config, which
 * applyMyEntries turns into the visibility of the shop and coupons rows and into couponsEntryUrl,
 * read later by the coupons click. openShop sets shopLoading and shopRequest, the pullSplash
 * callback clears both, and the pause, hide and view-destroy hooks call releaseIfIdle on any
 * pending request. EventBus registration happens in onViewCreated and lasts until onDestroy, and
 * both subscribed events lead to refreshInfo.
 */
package com.calvomex.lorlalia.app.user.user_home

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity
import com.calvomex.lorlalia.app.maintain.MaintainListActivity
import com.calvomex.lorlalia.app.remind.remind_list.RemindListActivity
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.user.AboutActivity
import com.calvomex.lorlalia.app.user.app_skin.SkinSelectActivity
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.app.user.info_collect.ActivityMyInfoCollect
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentUserBinding
import com.calvomex.lorlalia.model.AccountInfoUpdateBean
import com.calvomex.lorlalia.model.BRZytgMyEntries
import com.calvomex.lorlalia.model.CarTypeEnum
import com.calvomex.lorlalia.model.UserInfoUpdateBean
import com.mx.peldetra.MXDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.LoadRecordCoroutine
import unnamed.AdConfig
import unnamed.AdResult
import unnamed.AppContext
import unnamed.AccountStore
import unnamed.AppHelper
import unnamed.BaseActivity
import unnamed.CurrentCarRepository
import unnamed.CommonUtils2
import unnamed.DeviceInfoHelper
import unnamed.FullScreenAdHelper
import unnamed.CarInfoViewModel
import unnamed.loadMyEntries
import unnamed.refreshAccountSetting
import unnamed.HttpClientUtil
import unnamed.KeyValueUtils
import unnamed.PackageInstallChecker
import unnamed.PermissionDialog
import unnamed.ShareTarget
import unnamed.UserTokenSync
import unnamed.WeChatShareLambda
import unnamed.gone
import unnamed.loadImage
import unnamed.roundCorners
import unnamed.visible

/**
 * Click handlers and observers are attached in onViewCreated, so every binding access after that
 * assumes the view exists; only the shop callback checks view before touching binding.
 */
class UserFragment : BaseFragment<FragmentUserBinding>() {
    /**
     * Scoped to the host activity, so accountSetting and refreshAccountSetting act on the same
     * instance other fragments of that activity see.
     */
    private val homeVM: CarInfoViewModel by activityViewModels()
    // 优惠券入口的跳转地址
    private var couponsEntryUrl: String? = null
    // 进行中的商城加载请求，离开页面时释放
    private var shopRequest: FullScreenAdHelper? = null

    // 商城加载中标记
    private var shopLoading = false

    /**
     * Both refreshes run on every resume, so returning from login, the info screens or the VIP
     * screen redraws the account area and reloads entry config without any event.
     */
    override fun onResume() {
        super.onResume()
        refreshInfo()
        refreshMyEntries()   // 每次回到「我的」刷新入口配置
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userIcon.roundCorners()
        binding.shopLay.setOnClickListener {
            AppContext.onEvent("wd_dyshop_click")
            UserTokenSync.syncToken("my_douyin_shop")
            openShop()
        }
        // 加载中点「取消」= 主动放弃：释放请求
        binding.shopCancelTxv.setOnClickListener {
            // shopLoading is not cleared here; it is reset only inside the onDialogDismiss
            // callback given to pullSplash in openShop.
            shopRequest?.releaseIfIdle()
        }
        binding.couponsLay.setOnClickListener {
            AppContext.onEvent("wd_jxyhq_click")
            UserTokenSync.syncToken("my_coupons")
            val url = couponsEntryUrl
            // couponsEntryUrl is non-null only after applyMyEntries enabled the coupons row, so a
            // null or blank value makes this tap do nothing.
            if (url != null && !url.isBlank()) {
                val activity = requireActivity()
                val permissionGroup = PermissionDialog.LOCATION_PERMISSION
                // 尚未授予的权限
                val denied = ArrayList<String>()
                // Collects every permission of the location group not yet granted; an empty list
                // means the link opens at once without any dialog.
                for (permission in permissionGroup.permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission)
                    }
                }
                if (denied.isEmpty()) {
                    CommonUtils2.handleUrl(activity, url, false)
                    return@setOnClickListener
                }
                PermissionDialog(activity, listOf(permissionGroup)).request {
                    // The grant result can arrive after the fragment is detached, so isAdded is
                    // checked; activity and url were captured before the dialog opened.
                    if (isAdded) CommonUtils2.handleUrl(activity, url, false)
                }
            }
        }
        binding.tjLay.setOnClickListener {
            AppContext.onEvent("wd_cztj_click")
            val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
            // TextUtils.isEmpty treats both null and "" as logged out, so a missing key and an
            // empty stored token behave the same.
            if (TextUtils.isEmpty(token)) {
                showToast("请先登录！")
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), StatisticsListActivity::class.java))
        }
        binding.byjlLay.setOnClickListener {
            startActivity(
                Intent(requireContext(), MaintainListActivity::class.java)
            )
        }
        binding.myInfoCollectList.setOnClickListener{
            startActivity(
                Intent(requireContext(), ActivityMyInfoCollect::class.java)
            )
        }
        binding.thirdInfoCollectList.setOnClickListener{
            CommonUtils2.handleUrl(requireContext(), "https://www.fuel-tracker.example/apps/info_list_share_to_3rd.html", false)
        }
        binding.txLay.setOnClickListener {
            startActivity(
                Intent(requireContext(), RemindListActivity::class.java)
            )
        }
        binding.backupLay.setOnClickListener {
            startActivity(
                Intent(requireContext(), BackUpActivity::class.java)
            )
        }
        // 车辆管理
        binding.carManagerLay.setOnClickListener {
            // Starts the activity through the fragment's context instead of the fragment's own
            // startActivity.
            val context = requireContext()
            context.startActivity(
                Intent(context, CarListActivity::class.java)
            )
        }
        // 类型编辑
        binding.typeEditLay.setOnClickListener {
            startActivity(
                Intent(requireContext(), CostTypeManagerActivity::class.java)
            )
        }
        // 主题皮肤
        binding.skinLay.setOnClickListener {
            startActivity(
                Intent(requireContext(), SkinSelectActivity::class.java)
            )
        }
        // 我的徽章
        binding.myBadgeLay.setOnClickListener {
            AppContext.onEvent("wd_wdxz_click")
            startActivity(
                Intent(requireContext(), CsptMyBadgeActivity::class.java)
            )
        }
        binding.shareLay.setOnClickListener {
            val baseActivity = requireActivity() as BaseActivity
            val context = AppContext.getContext()
            // 分享标题取应用名称，取不到时用默认名称
            val appName = try {
                val applicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                context.packageManager.getApplicationLabel(applicationInfo).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                "蓝鲸车记"
            }
            // The share runs in baseActivity.scope, not this fragment's scope, after the progress
            // message is shown.
            baseActivity.showProgress("正在分享...")
            baseActivity.scope.launch {
                WeChatShareLambda(
                    null,
                    baseActivity,
                    appName,
                    "“蓝鲸车记”是一款汽车油耗计算软件，能帮助您“记油耗”。",
                    "https://www.fuel-tracker.example/page_app.php",
                    ShareTarget.ToFnd,
                    null
                ).share()
            }
        }
        binding.yhxyLay.setOnClickListener {
            CommonUtils2.handleUrl(
                requireContext(),
                "https://www.fuel-tracker.example/apps/user_agreement.html",
                true
            )
        }
        binding.ysxyLay.setOnClickListener {
            CommonUtils2.handleUrl(
                requireContext(),
                "https://www.fuel-tracker.example/apps/user_privacy_protection_protocol.html",
                true
            )
        }
        binding.yhcxLay.setOnClickListener {
            AppContext.onEvent("wd_nhcx_click")
            // The current car's vehicleType chooses which companion link is tried; if
            // PackageInstallChecker.open returns true, the tap ends there and no rank URL is
            // built.
            val isMoto = CurrentCarRepository.instance.getCurrentCar().vehicleType == CarTypeEnum.MOTO.type
            if (PackageInstallChecker.open(
                    requireContext(),
                    if (isMoto) CHA_MOTO_SM_LINK else CHA_CAR_SM_LINK
                )
            ) {
                return@setOnClickListener
            }
            scope.launch {
                val link = createCxphUrl()
                // createCxphUrl returns null when car info or a known car type is missing, and the
                // tap then does nothing.
                if (link.isNullOrEmpty()) return@launch
                CommonUtils2.handleUrl(requireActivity(), link, true)
            }
        }
        binding.cxpmLay.setOnClickListener {
            AppContext.onEvent("wd_cxpm_click")
            scope.launch {
                // Same rank URL as the row above but without trying the companion link first.
                val link = createCxphUrl() ?: return@launch
                CommonUtils2.handleUrl(requireContext(), link, true)
            }
        }
        binding.cxbgLay.setOnClickListener {
            AppContext.onEvent("wd_cxbg_click")
            scope.launch {
                // Started from a coroutine even though nothing here suspends.
                ComingSoonActivity.start(requireContext(), "车型报告")
            }
        }
        binding.wpwcLay.setOnClickListener {
            AppContext.onEvent("wd_wpwc_click")
            scope.launch(block = LoadRecordCoroutine(this, null, 11) as suspend CoroutineScope.() -> Unit)
        }
        binding.vipExportDataLay.setOnClickListener{
            val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
            if (TextUtils.isEmpty(token)) {
                startActivity(
                    Intent(activity, LoginActivity::class.java)
                )
                showToast("请先登录！")
                return@setOnClickListener
            }
            // VIP 有效期未过，直接导出
            val noAdDateStr: String? = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0")
            val endTimeInMillis: Long = noAdDateStr?.toLongOrNull() ?: 0L
            val isVip: Boolean = endTimeInMillis > System.currentTimeMillis()
            if (isVip) {
                scope.launch {
                    ComingSoonActivity.start(requireContext(), "智能导出")
                }
                return@setOnClickListener
            }
            // 如果不是VIP用户，则提示转到VIP页面
            MXDialog.confirm(requireContext(), "数据导出为VIP功能，是否成为VIP用户？",
                actionButtonText = "成为VIP",
                onActionClick = {
                    if (it) startActivity(
                        Intent(
                            requireContext(),
                            VipActivity::class.java
                        )
                    )
                }
            )
        }
        binding.kefuLay.setOnClickListener {
            // The feedback page gets the OS name, the token ("" when logged out) and the current
            // car's CAR_UUID as query parameters through appendQuery.
            val params = hashMapOf("os" to "Android")
            params["authtoken"] = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null) ?: ""
            params["uuid"] = CurrentCarRepository.instance.getCurrentCar().CAR_UUID.toString()
            val link = "https://www.fuel-tracker.example/apps/app_feedback/"
            val urlWithParameters = HttpClientUtil.appendQuery(link, params)
            AppHelper.openWebPage(requireContext(), urlWithParameters, false, 0)
        }
        binding.helpLay.setOnClickListener {
            CommonUtils2.handleUrl(
                activity,
                "https://www.fuel-tracker.example/apps/tips/",
                true
            )
        }
        binding.aboutLay.setOnClickListener {
            startActivity(
                Intent(activity, AboutActivity::class.java).putExtra(
                    "URL", "file:///android_asset/about.html"
                )
            )
        }
        binding.upgradeLay.setOnClickListener {
            startActivity(Intent(activity, UpgradeActivity::class.java))
        }
        binding.settingLay.setOnClickListener {
            val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
            if (TextUtils.isEmpty(token)) {
                startActivity(Intent(activity, LoginActivity::class.java))
                showToast("请先登录！")
                return@setOnClickListener
            }
            startActivity(
                Intent(requireContext(), UserInfoActivity::class.java)
            )
        }
        // For a logged-in user this tap does nothing.
        binding.loginLay.setOnClickListener {
            val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
            if (TextUtils.isEmpty(token)) {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
        binding.vipLay.setOnClickListener {
            startActivity(Intent(activity, VipActivity::class.java))
        }

        // 用户信息
        homeVM.accountSetting.observe(viewLifecycleOwner, Observer { accountSettingBean ->
            if(accountSettingBean != null) {
                loadImage(accountSettingBean.avatar_img_url, binding.userIcon, R.drawable.ic_icon_cpt)
                binding.userNameTxv.setText(accountSettingBean.nick_alias)
            }
        })
        // onViewCreated can run again on the same instance when the view is rebuilt while
        // registration lasts until onDestroy, and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this@UserFragment)) EventBus.getDefault().register(this@UserFragment)
    }

    override fun generalViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentUserBinding {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        return FragmentUserBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        // Pairs with the guarded register; between onDestroyView and this call events can still
        // arrive, which is why the handlers check isActive first.
        EventBus.getDefault().unregister(this@UserFragment)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // A request still pending when the view goes is released; its callback checks view before
        // updating the shop row.
        shopRequest?.releaseIfIdle()
        super.onDestroyView()
    }

    // 「我的」Tab 被隐藏时释放进行中的商城请求
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) shopRequest?.releaseIfIdle()
    }

    // 切走前台也释放一次
    override fun onPause() {
        shopRequest?.releaseIfIdle()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(bean: UserInfoUpdateBean) {
        // Delivered on the main thread, so refreshInfo can touch views directly once isActive
        // passes.
        if (!isActive()) return
        refreshInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoUpdate(bean: AccountInfoUpdateBean) {
        if (!isActive()) return
        refreshInfo()
    }

    /**
     * Rebuilds the account area from the stored token, the cached AccountStore info and the shared
     * accountSetting LiveData; the version label is set in both branches.
     */
    private fun refreshInfo() {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (!TextUtils.isEmpty(token)) {
            binding.vipLay.visible()
            val accountInfo = AccountStore.getAccountInfo()
            // The default icon is set first so a previous account's avatar does not remain when
            // accountSetting is null.
            binding.userIcon.setImageResource(R.drawable.ic_icon_cpt)
            accountInfo?.accountSetting?.also {
                loadImage(it.avatar_img_url, binding.userIcon, R.drawable.ic_icon_cpt)
                binding.userNameTxv.setText(it.nick_alias)
            }
            // With a token but no cached account info, the welcome text replaces the id row.
            if (accountInfo != null) {
                binding.userIdTxv.text = accountInfo.accountId.toString()
                binding.userIdTxv.visible()
                binding.idTag.visible()
                binding.welcomeTxv.gone()
            } else {
                binding.userIdTxv.gone()
                binding.idTag.gone()
                binding.welcomeTxv.visible()
            }
            // The network refresh updates homeVM.accountSetting, whose observer then redraws the
            // avatar and name over the cached values.
            scope.launch {
                homeVM.refreshAccountSetting()
            }
        } else {
            binding.vipLay.gone()
            // postValue delivers asynchronously; since the observer skips null, this only clears
            // the shared value for other observers.
            homeVM.accountSetting.postValue(null)
            binding.userIcon.setImageResource(R.drawable.ic_icon_cpt)
            binding.userNameTxv.text = "点击登录/注册"
            binding.userIdTxv.gone()
            binding.idTag.gone()
            binding.welcomeTxv.visible()
        }
        binding.versionTxv.setText("版本：" + DeviceInfoHelper.getVersionName())
    }

// ==================== 抖音商城入口 ====================
    private fun openShop() {
        // A second tap while a load is pending is ignored.
        if (shopLoading) return  // 已在加载，忽略连点
        // 无网拦截：断网时直接提示
        val connectivityManager = requireContext().getSystemService(ConnectivityManager::class.java)!!
        val activeNetwork = connectivityManager.activeNetwork
        // Counts as online only when there is an active network whose capabilities report
        // NET_CAPABILITY_INTERNET; no active network or null capabilities means offline.
        val connected = if (activeNetwork != null) {
            connectivityManager.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            false
        }
        if (!connected) {
            showToast("网络未连接，请联网后打开商城")
            return
        }
        // 标记加载中，结束时由回调复位
        shopLoading = true
        updateShopLoading()
        // The callback clears shopRequest and shopLoading, redraws the row only if the view
        // exists, and shows a toast only for FAILED or TIMEOUT while the fragment is resumed and
        // not hidden.
        val request = AdConfig.pullSplash(
            activity = requireActivity(),
            onDialogDismiss = { dismissResult ->
                shopRequest = null
                shopLoading = false
                if (view != null) updateShopLoading()
                // 仅在可见(resume) 且 未被隐藏(!isHidden) 时才弹提示
                if (isResumed && !isHidden) {
                    when (dismissResult) {
                        AdResult.FAILED -> showToast("商城暂时无法打开，请稍后重试")
                        AdResult.TIMEOUT -> showToast("商城加载超时，请检查网络后重试")
                        else -> Unit
                    }
                }
            }
        )
        // 若加载已同步结束（回调已复位 shopLoading），不再记下请求对象
        if (shopLoading) shopRequest = request
    }

    /** 根据 shopLoading 切换商城入口文案 / 取消按钮显隐 / 右箭头显隐 */
    private fun updateShopLoading() {
        // Loading shows the status text and cancel button and hides the arrow; idle reverses all
        // three.
        binding.shopStatusTxv.text = if (shopLoading) "正在加载…" else "第三方商城"
        binding.shopCancelTxv.visibility = if (shopLoading) View.VISIBLE else View.GONE
        binding.shopArrow.visibility = if (shopLoading) View.GONE else View.VISIBLE
    }

    /**
     * 已登录时拉取「我的」页入口配置；未登录则按无配置处理（隐藏入口）。
     */
    private fun refreshMyEntries() {
        // Entry config is requested only when the token is non-empty and non-blank; a token of "
        // " passes isEmpty but fails isBlank and takes the null path, hiding both entries.
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
            .takeUnless { TextUtils.isEmpty(it) }
        // The car uuid is read on the calling thread before the coroutine starts.
        val uuid = CurrentCarRepository.instance.getCurrentCar().CAR_UUID.toString()
        val loginToken = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (!TextUtils.isEmpty(loginToken) && token != null && !token.isBlank()) {
            scope.launch {
                // Whatever loadMyEntries returns, null included, goes to applyMyEntries, so a
                // failed load hides both rows.
                applyMyEntries(homeVM.loadMyEntries(uuid, token))
            }
            return
        }
        applyMyEntries(null)
    }

    fun applyMyEntries(entries: BRZytgMyEntries?) {
        // The shop row shows only when douyin_shop.show is exactly true; a null entries object or
        // null field hides it.
        val shopOn = entries?.douyin_shop?.show == true
        val couponsEntry = entries?.coupons
        val couponsUrl = couponsEntry?.action_url
        // Coupons need show true and a non-blank action_url; a shown entry with an empty url stays
        // hidden and clears couponsEntryUrl.
        val couponsOn = couponsEntry?.show == true && couponsUrl != null && !couponsUrl.isBlank()
        couponsEntryUrl = if (couponsOn) couponsEntry?.action_url else null
        if (couponsOn) {
            // Null or blank title and subtitle fall back to the default texts; when coupons are
            // off these views keep their earlier content but the row is gone.
            binding.couponsTitleTxv.setText(couponsEntry?.title.takeUnless { it.isNullOrBlank() } ?: "精选优惠券")
            binding.couponsSubtitleTxv.setText(couponsEntry?.subtitle.takeUnless { it.isNullOrBlank() } ?: "免费领用")
            val iconUrl = couponsEntry?.icon_url.takeUnless { it.isNullOrBlank() }
            if (iconUrl != null) {
                // A null or blank icon_url uses the gift drawable directly; otherwise it is also
                // the placeholder for loadImage.
                loadImage(iconUrl, binding.couponsIcon, R.drawable.ic_gift)
            } else {
                binding.couponsIcon.setImageResource(R.drawable.ic_gift)
            }
        }
        binding.shopLay.visibility = if (shopOn) View.VISIBLE else View.GONE
        binding.couponsLay.visibility = if (couponsOn) View.VISIBLE else View.GONE
        // 整行：两个都关则整行隐藏，有开启则显示
        binding.promoPairLay.visibility = if (shopOn || couponsOn) View.VISIBLE else View.GONE
        // 优惠券的起始左边距：有商城 10dp；无商城 0
        val m = binding.couponsLay.layoutParams as? LinearLayout.LayoutParams
        if (m != null) {
            // The dp value is converted by screen density: at density 3.0 the gap is 30 px, at
            // 2.75 it is 27 px after truncation, and 0 when either entry is off.
            m.leftMargin = if (shopOn && couponsOn) (10 * resources.displayMetrics.density).toInt() else 0
            binding.couponsLay.layoutParams = m
        }
    }


// ==================== 车系排行地址：摩托/纯电/插混按车系，其余按车型级别 ====================
    suspend fun createCxphUrl(): String? {
        val currentCar = CurrentCarRepository.instance.getCurrentCar()
        val carInfo = withContext(Dispatchers.IO) {
            CurrentCarRepository.instance.getCarInfo(currentCar)
        } ?: return null
        // The vehicle type is checked first, so a car of the MOTO type gets the moto URL whatever
        // its replenishMode; replenishMode 2 and 3 select the other two model-id URLs.
        return when {
            currentCar.vehicleType == CarTypeEnum.MOTO.type ->
                "https://www.fuel-tracker.example/rank_chexi_moto?modelid=${currentCar.CAR_MODEL_ID}"
            currentCar.replenishMode == 2 ->
                "https://www.fuel-tracker.example/rank_chexi_ev?modelid=${currentCar.CAR_MODEL_ID}"
            currentCar.replenishMode == 3 ->
                "https://www.fuel-tracker.example/rank_chexi_phev?modelid=${currentCar.CAR_MODEL_ID}"
            else -> {
                // Other cars map CAR_TYPE to an index from 1 to 13 and a null or unlisted name
                // returns null; for example "中型SUV" gives 8, and the path then carries IS_AUTO and
                // IS_TURBO after it.
                val carTypeName = carInfo.CAR_TYPE ?: return null
                val carTypeIndex = when (carTypeName) {
                    "微型车" -> 1
                    "小型车" -> 2
                    "紧凑型车" -> 3
                    "中型车" -> 4
                    "中大型车" -> 5
                    "小型SUV" -> 6
                    "紧凑型SUV" -> 7
                    "中型SUV" -> 8
                    "中大型SUV" -> 9
                    "紧凑型MPV" -> 10
                    "中型MPV" -> 11
                    "中大型MPV" -> 12
                    "大型MPV" -> 13
                    else -> return null
                }
                "https://www.fuel-tracker.example/rank/byCarType/$carTypeIndex/${carInfo.IS_AUTO}/${carInfo.IS_TURBO}/all.html"
            }
        }
    }

    companion object {
        /**
         * Passed to PackageInstallChecker.open by the yhcxLay click, chosen by whether the current
         * car is of the MOTO type.
         */
        private const val CHA_CAR_SM_LINK = "sm://gh_car_placeholder"
        private const val CHA_MOTO_SM_LINK = "sm://gh_moto_placeholder"
    }
}
