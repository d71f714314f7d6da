/*
 * The fragment builds a discovery screen from three sources: an embedded browser view that loads a
 * signed page URL, a config task that fills up to eight tappable service tiles, and a set of
 * feature rows that open activities or URLs. onViewCreated attaches the browser, wires the tiles
 * and rows, starts ConfigLoadTask and observes the selected car. onStart refreshes both ad views
 * and schedules the web load. scheduleWebLoad, onStart, the car observer and onDestroy all share
 * one Handler, so a newer request replaces any pending load. onDestroy clears that handler,
 * cancels the task and destroys the browser view.
 */
package com.calvomex.lorlalia.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import core.shared.common.ViewIds
import core.shared.common.session.UserSession
import core.shared.common.analytics.AnalyticsTracker
import core.shared.common.task.ConfigLoadTask
import core.shared.common.task.OilLevelTaskCallback
import core.shared.common.util.ApiUrls
import core.shared.common.util.AppLog
import core.shared.common.util.DeviceInfo
import core.shared.common.util.ImageLoader
import core.shared.common.util.SignUtil
import core.shared.common.util.UrlBuilder
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.MaintainListActivity
import com.calvomex.lorlalia.app.NotifyListActivity
import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.base.openUrl
import com.calvomex.lorlalia.base.setGone
import com.calvomex.lorlalia.base.setVisible
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.HDConfigBean
import com.calvomex.lorlalia.model.XXEventBean
import com.calvomex.lorlalia.model.view_model.MainDataModel
import com.calvomex.lorlalia.views.ads.FindBannerADView
import com.calvomex.lorlalia.views.ads.FindShowCaseADView
import com.calvomex.lorlalia.views.web.BrowserView
import com.calvomex.lorlalia.views.web.BrowserViewFactory
import java.util.HashMap
import java.util.Locale

/**
 * Taps on the service tiles come back through onClick, because onViewCreated registers this
 * fragment as the listener for every tile layout.
 */
class FindFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created lazily from the host activity on first access. Every use goes through a safe call,
     * so if the factory returns null, every browser step becomes a no-op.
     */
    private val webView: BrowserView? by lazy { BrowserViewFactory.createWebView(activity!!) }

    /**
     * Created without a looper argument, so it posts to the thread that builds the fragment. It
     * delays each web load by 1000 ms and lets onDestroy drop any load still pending.
     */
    private val handler = Handler()

    /**
     * Kept so that a newly created view or onDestroy can cancel the previous load before its
     * callback touches the views.
     */
    private var configTask: ConfigLoadTask? = null

    /**
     * Scoped to the activity, so the selected car is shared with everything else that uses the
     * same activity's MainDataModel.
     */
    private val mainDataModel: MainDataModel by lazy {
        ViewModelProviders.of(activity!!).get(MainDataModel::class.java)
    }

    /**
     * This array, hdImages and hdTextViews run in parallel: index i in each belongs to the same
     * tile, and configCallback fills them by list index. The lookups run lazily through
     * requireView, so first access must come after the view exists, and the arrays keep the views
     * found on that first access.
     */
    private val hdLayouts: Array<LinearLayout> by lazy {
        arrayOf(
            requireView().findViewById<LinearLayout>(ViewIds.hdLay01),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay02),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay03),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay04),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay05),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay06),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay07),
            requireView().findViewById<LinearLayout>(ViewIds.hdLay08)
        )
    }

    private val hdImages: Array<ImageView> by lazy {
        arrayOf(
            requireView().findViewById<ImageView>(ViewIds.hdImg01),
            requireView().findViewById<ImageView>(ViewIds.hdImg02),
            requireView().findViewById<ImageView>(ViewIds.hdImg03),
            requireView().findViewById<ImageView>(ViewIds.hdImg04),
            requireView().findViewById<ImageView>(ViewIds.hdImg05),
            requireView().findViewById<ImageView>(ViewIds.hdImg06),
            requireView().findViewById<ImageView>(ViewIds.hdImg07),
            requireView().findViewById<ImageView>(ViewIds.hdImg08)
        )
    }

    private val hdTextViews: Array<TextView> by lazy {
        arrayOf(
            requireView().findViewById<TextView>(ViewIds.hdTxv01),
            requireView().findViewById<TextView>(ViewIds.hdTxv02),
            requireView().findViewById<TextView>(ViewIds.hdTxv03),
            requireView().findViewById<TextView>(ViewIds.hdTxv04),
            requireView().findViewById<TextView>(ViewIds.hdTxv05),
            requireView().findViewById<TextView>(ViewIds.hdTxv06),
            requireView().findViewById<TextView>(ViewIds.hdTxv07),
            requireView().findViewById<TextView>(ViewIds.hdTxv08)
        )
    }

    /**
     * Starts an ACTION_VIEW intent in a new task. Any failure to start it, such as no app able to
     * handle the URI, is dropped silently.
     */
    private fun openExternal(uri: String) {
        try {
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the URL in WebActivity with the share option set to "1". A failure is printed and
     * logged instead of being thrown back into the browser callback.
     */
    private fun openInnerWebView(uri: String) {
        try {
            val intent: Intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("URL", uri)
            intent.putExtra("SHOW_SHARE", "1")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.Log(this, "调用openUrlWithInnerWebView打开${uri}失败。")
        }
    }

    /**
     * Scrolls back to the top. It does nothing when the view does not exist yet.
     */
    override fun clickPage() {
        view?.findViewById<ScrollView>(ViewIds.scrollView)?.smoothScrollTo(0, 0)
    }

    /**
     * Only tile layouts carry HDConfigBean tags. A tile that the config has not filled still has a
     * null tag, so a tap on it does nothing, while any other non-null tag shows the in-development
     * message. For example, a list of five beans fills tiles 0 to 4, and tiles 5 to 7 stay inert.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val tag = v.tag
        if (tag == null) {
            return
        }
        if (tag !is HDConfigBean) {
            showMessage("功能正在开发中...")
            return
        }
        val intent: Intent = Intent(activity, WebActivity::class.java)
        startActivity(intent.putExtra("URL", tag.landing_url))
        AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-服务-${tag.name}"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.find_fragment, container, false)
    }

    /**
     * Pending callbacks are removed first so that a delayed run cannot build a URL or load a page
     * after the browser is destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        configTask?.cancel(true)
        webView?.destroy()
        super.onDestroy()
    }

    /**
     * When the fragment is shown again, it scrolls to the top as clickPage does and refreshes both
     * ad views. Because it uses requireView, it needs a created view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            view?.findViewById<ScrollView>(ViewIds.scrollView)?.smoothScrollTo(0, 0)
            requireView().findViewById<FindBannerADView>(ViewIds.bannerAdImg).onRefresh()
            requireView().findViewById<FindShowCaseADView>(ViewIds.showcaseAdImg).onRefresh()
        }
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * Runs on every start, so the ads refresh and a fresh signed URL is scheduled each time the
     * screen returns.
     */
    override fun onStart() {
        requireView().findViewById<FindBannerADView>(ViewIds.bannerAdImg).onRefresh()
        requireView().findViewById<FindShowCaseADView>(ViewIds.showcaseAdImg).onRefresh()
        scheduleWebLoad()
        super.onStart()
    }

    /**
     * On success both tile groups are shown, and list items past the eighth are skipped by the
     * size check. A null list still shows the groups but leaves the tiles as they were. Tiles
     * beyond a shorter list keep their earlier contents. On failure both groups are hidden.
     */
    private val configCallback = object : OilLevelTaskCallback<ArrayList<HDConfigBean>>() {
        override fun onPostExecute(success: Boolean, list: ArrayList<HDConfigBean>?) {
            if (success) {
                view?.findViewById<LinearLayout>(ViewIds.hdLayGroup1)?.setVisible()
                view?.findViewById<LinearLayout>(ViewIds.hdLayGroup2)?.setVisible()
                list?.forEachIndexed { index, it ->
                    if (index < hdLayouts.size) {
                        ImageLoader.displayImage(it.icon_url, hdImages[index])
                        hdTextViews[index].text = it.name
                        hdLayouts[index].tag = it
                    }
                }
            } else {
                view?.findViewById<LinearLayout>(ViewIds.hdLayGroup1)?.setGone()
                view?.findViewById<LinearLayout>(ViewIds.hdLayGroup2)?.setGone()
            }
        }
    }

    /**
     * Returns the bare base URL when there is no token or no selected car. Otherwise it adds the
     * token, model id, car uuid, a time in seconds and a signature over these. For example,
     * 12345678 ms becomes time 12345.
     */
    private fun buildUrl(): String {
        var url: String = "${ApiUrls.baseUrl}/fx/"
        val params = HashMap<String, String>()
        val authtoken = UserSession.getUserToken()
        if (authtoken != null) {
            params["authtoken"] = authtoken
        } else {
            return url
        }
        val car = mainDataModel.getSelectedCar() ?: return url
        params["model"] = car.CAR_MODEL_ID.toString()
        val car_uuid = car.CAR_UUID
        params["uuid"] = car_uuid.toString()
        // The time is in whole seconds, so the signature and the URL change once per second.
        val time = System.currentTimeMillis() / 1000
        params["time"] = time.toString()
        // The signature input is token, then uuid, then time, concatenated with no separators.
        // Changing this order would change the digest.
        val beforeEncrypt = "$authtoken$car_uuid$time"
        val sign = SignUtil.hexDigest(beforeEncrypt, "YOUR_FX_SIGN_KEY")
        params["key"] = sign
        url = UrlBuilder.decodeToUrl(url, params)
        return url
    }

    /**
     * The previous pending load is cleared first, so a burst of calls results in a single load one
     * second after the last call.
     */
    private fun scheduleWebLoad() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object : Runnable {
            override fun run() {
                val url = buildUrl()
                // With a token and a car, the time parameter changes every second, so a rebuilt
                // URL rarely equals the loaded one and the page usually reloads. The bare base URL
                // is skipped once it is already loaded.
                if (url != webView?.currentUrl) {
                    AppLog.Log(this@FindFragment, "url = $url")
                    webView?.loadWebUrl(url)
                }
            }
        }, 1000)
    }

    /**
     * The browser's view is added full width with wrap-content height inside the scroll content,
     * so the page scrolls with the rest of the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.let { bv->
            bv.getView()?.let { v->
                requireView().findViewById<FrameLayout>(ViewIds.webContent).addView(
                    v,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Matching uses lowercase in Locale.ENGLISH so the checks do not depend on the device
        // locale. Order matters: an http link carrying the blank marker opens externally instead
        // of in-app. Any unmatched scheme opens externally. The handler returns true for every
        // URL, null included.
        webView?.setOverrideUrlLoading { landing_url ->
            if (landing_url != null) {
                AppLog.Log(this@FindFragment, "landing_url = $landing_url")
                when {
                    landing_url.lowercase(Locale.ENGLISH).contains("__target__=blank") -> {
                        openExternal(landing_url)
                    }
                    landing_url.lowercase(Locale.ENGLISH).startsWith("http") -> {
                        openInnerWebView(landing_url)
                    }
                    landing_url.lowercase(Locale.ENGLISH).startsWith("openapp") -> {
                        //拉起三方APP
                        try {
                            // This branch is reached only when the URL has no blank marker and
                            // does not start with http. CLEAR_TASK together with NEW_TASK starts
                            // the target app in a fresh task, and failures are only printed.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(landing_url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        openExternal(landing_url)
                    }
                }
            }
            true
        }

        //HD按钮
        hdLayouts.forEach {
            it.setOnClickListener(this)
        }

        //橱窗广告
        val bannerADView = requireView().findViewById<FindShowCaseADView>(ViewIds.showcaseAdImg)
        // The showcase ad is sized to half the screen width, a 2:1 ratio; a 1080-pixel-wide screen
        // gives 540.
        bannerADView.layoutParams.height = (MyApp.getScreenWidth() / 2f).toInt()
        bannerADView.setDefaultImg(R.drawable.find_ad_banner)
        //HD广告位加载
        configTask?.cancel(true)
        configTask = ConfigLoadTask(configCallback)
        configTask?.executeOnExecutor(MyApp.getExecutorService())
        //如果未选车型，隐藏油耗排行
        if (mainDataModel.getSelectedCar() == null) {
            val yhphLay = requireView().findViewById<LinearLayout>(ViewIds.yhphLay)
            yhphLay.visibility = View.INVISIBLE
        }
        //油耗查询
        requireView().findViewById<LinearLayout>(ViewIds.yhcxLay).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                MyApp.logUmengEvent("click_faxian_youhaochaxun")
                val token = UserSession.getUserToken()
                // With no token, an empty string is passed in its place.
                activity.openUrl(
                    ApiUrls.getYHCXUrl(token ?: "")
                )
                AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-功能-油耗查询"))
            }
        })
        //小熊提醒
        requireView().findViewById<LinearLayout>(ViewIds.xxtxLay)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(Intent(activity, NotifyListActivity::class.java))
                    AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-功能-小熊提醒"))
                }
            })
        //保养记录
        requireView().findViewById<LinearLayout>(ViewIds.byjlLay)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(Intent(activity, MaintainListActivity::class.java))
                    AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-功能-保养记录"))
                }
            })
        //油耗排行
        requireView().findViewById<LinearLayout>(ViewIds.yhphLay)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val car = mainDataModel.getSelectedCar()
                    if (car == null) {
                        showMessage("请先选择车型")
                        return
                    }
                    // The displacement comes from selectCarInfo rather than from the selected car.
                    // Both null and blank values stop the action with a message.
                    val displace = mainDataModel.selectCarInfo?.DISPLACEMENT
                    if (displace == null || displace.isNullOrBlank()) {
                        showMessage("车型资料不全")
                        return
                    }
                    MyApp.logUmengEvent("click_faxian_youhaopaihang")
                    val appVersion = DeviceInfo.getAppVersion(activity)
                    // Unlike buildUrl, this key signs only the car uuid.
                    val key = SignUtil.hexDigest(car.CAR_UUID.toString(), "YOUR_YHPH_SIGN_KEY")

                    val url = ApiUrls.getYHPHUrl(car.CAR_MODEL_ID, displace, car.CAR_UUID, appVersion, key)
                    activity.openUrl(url)
                    AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-功能-油耗排行"))
                }
            }
            )
        //车型排名
        requireView().findViewById<LinearLayout>(ViewIds.cxpmLay)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val car = mainDataModel.getSelectedCar()
                    if (car == null) {
                        showMessage("请先选择车型")
                        return
                    }
                    MyApp.logUmengEvent("click_faxian_chexingpaiming")
                    activity.openUrl(
                        ApiUrls.getCXPMUrl(car.CAR_MODEL_ID)
                    )
                    AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-功能-车型排名"))
                }
            })

        //统计分析
        requireView().findViewById<LinearLayout>(ViewIds.tjfxLay)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Login is checked before the car, so a logged-out user sees the login message
                    // even when no car is selected.
                    val token = UserSession.getUserToken()
                    if (token == null) {
                        showMessage("请先登录！")
                        return
                    }
                    val car = mainDataModel.getSelectedCar()
                    if (car == null) {
                        showMessage("请先选择车型")
                        return
                    }
                    MyApp.logUmengEvent("click_faxian_tongjifenxi")
                    activity.openUrl(
                        ApiUrls.getTJFXUrl(token, car.CAR_UUID),
                        false
                    )
                    AnalyticsTracker.getInstance().addXXEvent(XXEventBean("发现-功能-统计分析"))
                }
            })

        //车辆变化时，重新加载url
        mainDataModel.getSelectCar().observe(viewLifecycleOwner, object : Observer<Car?> {
            override fun onChanged(car: Car?) {
                AppLog.Log(this@FindFragment, "车辆变化，重新加载url")
                scheduleWebLoad()
            }
        })
    }
}
