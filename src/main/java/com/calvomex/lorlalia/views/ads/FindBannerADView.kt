/*
 * Fills a banner layout with ad items from three sources: the ad list fetched by ADGroupTask, a
 * view that KyAdLoader returns at once, and native express views that the GDT listener delivers
 * later. At construction the layout is seeded with the banner cached in AdSettings. Each onRefresh
 * cancels any running task and starts a new one; on its result it rebuilds bannerList and hands it
 * to setADList. KY and GDT loads are skipped for VIP users. SDK callbacks that report events or
 * change the list are posted to adHandler, and each reporter sends one ADEvent per stage of its
 * network.
 */
package com.calvomex.lorlalia.views.ads

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.ADGroupBean
import com.calvomex.lorlalia.model.event_bean.ADEvent
import com.kuaiyou.open.interfaces.AdViewBannerListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import lib.ads.AdLoader
import lib.ads.KyAdLoader
import lib.common.data.prefs.AdSettings
import lib.common.data.task.ADGroupCallback
import lib.common.data.task.ADGroupTask
import lib.common.util.log.Logger

class FindBannerADView : BaseADLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Seeds the layout with the last banner stored by onRefresh, at weight 1000, so something
        // can show before the first refresh returns; with nothing stored, setADList is not called
        // here.
        AdSettings.getBannerAD()?.let {
            setADList(listOf(ADItem(1000, it, "XX")))
        }
    }

    /**
     * Working list rebuilt on each refresh result: cleared, filled with the fetched items, then
     * extended by the KY view before being passed to setADList.
     */
    private val bannerList = ArrayList<ADItem>()
    private val gdtReporter = GdtEventReporter()
    private val kyReporter = KyEventReporter()


    /**
     * Handles one GDT load; the weight is captured so every view in the loaded batch gets the
     * weight from the refresh that requested it.
     */
    inner class GdtAdListener(private val weight: Int) : NativeExpressAD.NativeExpressADListener {
        inner class GdtClickRunnable : Runnable {
            override fun run() {
                gdtReporter.onADClick()
            }
        }

        inner class GdtShowRunnable : Runnable {
            override fun run() {
                gdtReporter.onADShow()
            }
        }

        // Wraps each loaded view in an ADItem whose lambda attaches it to a container. A null list
        // still reports the fetch but merges nothing. Because GDT delivers asynchronously, these
        // items go through mergeADList rather than bannerList.
        inner class GdtLoadedRunnable(private val list: MutableList<NativeExpressADView>?) :
            Runnable {
            override fun run() {
                gdtReporter.onADGet()
                Logger.Log(this@GdtAdListener, "loadShowCaseGDT onADLoaded: ${list?.size}")
                val itemList = list?.map {
                    ADItem(weight, it, "GDT") { parent, item ->
                        Logger.Log(this@GdtAdListener, "loadShowCaseGDT showAD")
                        val view = item as NativeExpressADView
                        // Skips re-adding and re-rendering when this view is already the
                        // container's first child. Otherwise it clears the container, detaches the
                        // view from any old parent (a View may have only one parent) and attaches
                        // it filling the container.
                        if (parent.childCount == 0 || parent.getChildAt(0) != view) {
                            parent.removeAllViews()
                            if (view.parent != null) {
                                (view.parent as ViewGroup).removeView(view)
                            }
                            // The size is set before attaching, and render() is called only once
                            // the view is in the container.
                            view.setAdSize(ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT))
                            parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            view.render()
                        }
                    }
                }
                if (itemList != null) {
                    mergeADList(itemList)
                }

            }
        }

        // Load and render failures are only logged; no reporter event is sent for them.
        override fun onNoAD(error: AdError?) {
            Logger.Log(this, "loadShowCaseGDT onAD--onNoAD")
        }

        override fun onRenderFail(adView: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onRenderFail")
        }

        override fun onADExposure(adView: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADExposure")
        }

        override fun onADClicked(adView: NativeExpressADView?) {
            // Reporting is posted to adHandler instead of running inside the SDK callback, as are
            // load and render success below.
            adHandler.post(GdtClickRunnable())
            Logger.Log(this, "loadShowCaseGDT onADClicked")
        }

        override fun onADCloseOverlay(adView: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADCloseOverlay")
        }

        override fun onADClosed(adView: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADClosed")
        }

        override fun onADLeftApplication(adView: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADLeftApplication")
        }

        override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
            adHandler.post(GdtLoadedRunnable(list))
        }

        override fun onRenderSuccess(adView: NativeExpressADView?) {
            // A GDT view is reported as shown once it renders; onADExposure only logs.
            adHandler.post(GdtShowRunnable())
            Logger.Log(this, "loadShowCaseGDT onAD--onRenderSuccess")
        }

        override fun onADOpenOverlay(adView: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADOpenOverlay")
        }
    }

    private fun loadGdtBanner(weight: Int) {
        gdtReporter.onADStartRequest()
        // width is the layout's current width, which is zero if no layout pass has run yet.
        AdLoader.loadFindBannerGDT(context as Activity, width, GdtAdListener(weight))
    }

    private fun loadKyBanner(weight: Int) {
        kyReporter.onADStartRequest()
        // KyAdLoader returns the banner view immediately while its events arrive later through the
        // listener; a null return adds no item.
        val view =
            KyAdLoader.loadFindBannerKY(context as Activity, object : AdViewBannerListener {
                override fun onAdFailedReceived(message: String?) {
                    Logger.Log(this, "loadFindBannerKY onAdFailedReceived $message")
                }

                override fun onAdReceived() {
                    val runnable = {
                        kyReporter.onADGet()
                    }
                    Logger.Log(this, "loadFindBannerKY onAdReceived")
                    adHandler.post(runnable)
                }

                override fun onAdDisplayed() {
                    val runnable = {
                        kyReporter.onADShow()
                    }
                    Logger.Log(this, "loadFindBannerKY onAdDisplayed")
                    adHandler.post(runnable)
                }

                override fun onAdClosed() {
                    Logger.Log(this, "loadFindBannerKY onAdClosed")
                }

                override fun onAdClicked() {
                    val runnable = {
                        kyReporter.onADClick()
                    }
                    Logger.Log(this, "loadFindBannerKY onAdClicked")
                    adHandler.post(runnable)
                }

            })
        if (view != null) {
            // Added straight to bannerList, so it is shown only because onRefresh calls this
            // before setADList. KyViewAttacher attaches it without any render step.
            bannerList.add(ADItem(weight, view, "KY", KyViewAttacher))
        }
    }

    /**
     * Sends one ADEvent per GDT stage (request, resource, view, click), each with its own code;
     * KyEventReporter differs only in those codes.
     */
    class GdtEventReporter {
        fun onADStartRequest() = ADEvent.sendEvent(
            ADEvent("request", "2", "3013401")
        )

        fun onADGet() = ADEvent.sendEvent(
            ADEvent("resource", "2", "3013402")
        )

        fun onADShow() = ADEvent.sendEvent(
            ADEvent("view", "2", "3013403")
        )

        fun onADClick() = ADEvent.sendEvent(
            ADEvent("click", "2", "3013404")
        )
    }

    class KyEventReporter {
        fun onADStartRequest() = ADEvent.sendEvent(
            ADEvent("request", "2", "3013411")
        )

        fun onADGet() = ADEvent.sendEvent(
            ADEvent("resource", "2", "3013412")
        )

        fun onADShow() = ADEvent.sendEvent(
            ADEvent("view", "2", "3013413")
        )

        fun onADClick() = ADEvent.sendEvent(
            ADEvent("click", "2", "3013414")
        )
    }

    // Makes the banner view the only child of the container, unless it is already shown there
    object KyViewAttacher : Function2<ViewGroup, Any, Unit> {
        override fun invoke(parent: ViewGroup, item: Any) {
            val view = item as View
            if (parent.childCount == 0 || parent.getChildAt(0) != view) {
                parent.removeAllViews()
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

    }

    override fun onRefresh() {
        // Any request still running is cancelled before a new one replaces it in adTask.
        adTask?.cancel(true)
        adTask = ADGroupTask(object : ADGroupCallback<ADGroupBean>() {
            override fun onPostExecute(taskType: Boolean, bean: ADGroupBean?) {
                if (bean != null) {
                    // Only the first fetched ad is cached; it becomes the single weight-1000 item
                    // the constructor shows next time.
                    bean.ADList.firstOrNull()?.let {
                        AdSettings.setBannerAD(it)
                    }
                    // An empty list hides the layout, as does a null bean; in both cases
                    // bannerList and the cached ad are left unchanged.
                    if (!bean.ADList.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        bannerList.clear()
                        bannerList.addAll(bean.ADList.map {
                            ADItem(it.weight, it, "XX")
                        })

                        // VIP users get only the fetched ads. KY loads first because its view must
                        // already be in bannerList when setADList runs, while GDT items merge in
                        // later through mergeADList.
                        if (!AdSettings.isVIP()) {
                            if (bean.isShowKY) {
                                loadKyBanner(bean.KYWeight)
                            }

                            if (bean.isShowGDT) {
                                loadGdtBanner(bean.GDTWeight)
                            }
                        }

                        setADList(bannerList)
                    } else {
                        Logger.Log(this, "获取广告失败！")
                        visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }

            }
        })
        // Runs on the app's shared executor; the result is handled in onPostExecute above.
        adTask?.executeOnExecutor(MyApp.executorService, "banner")
    }

}
