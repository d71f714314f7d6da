/*
 * Fills a showcase ad slot from a server-provided ad group, optionally mixed with ads from up to
 * three third-party networks. onRefresh runs an ADGroupTask. On a non-empty result it shows the
 * view, rebuilds adItems from the group's ads and publishes them as adList. For non-VIP users it
 * also starts the CSJ, KY and GDT requests the group enables. Each network listener wraps a loaded
 * view in an ADItem that holds a weight and a show lambda, then passes it to mergeADList. The show
 * lambda attaches the view to a parent when called. Per-network tracker objects send request,
 * resource, view and click events.
 */
package com.calvomex.lorlalia.views.ads

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.ADGroupBean
import com.calvomex.lorlalia.model.event_bean.ADEvent
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import app.ads.AdLoader
import app.ads.CsjAdLoader
import app.ads.KyAdLoader
import app.ads.KyLoadCallback
import app.core.data.store.AdSettings
import app.core.data.task.ADGroupCallback
import app.core.data.task.ADGroupTask
import app.core.util.log.Logger

class FindShowCaseADView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseADLayout(context, attrs, defStyle) {

    // Reports request/resource/view/click events for the CSJ showcase ad
    class CsjEventTracker {

        /**
         * Each method sends one ADEvent; only the first argument changes between the four stages.
         */
        fun onADStartRequest() {
            ADEvent.sendEvent(ADEvent("request", "3", "3013611"))
        }

        fun onADGet() {
            ADEvent.sendEvent(ADEvent("resource", "3", "3013612"))
        }

        fun onADShow() {
            ADEvent.sendEvent(ADEvent("view", "3", "3013613"))
        }

        fun onADClick() {
            ADEvent.sendEvent(ADEvent("click", "3", "3013614"))
        }
    }


    /**
     * Sends the same event arguments as CsjEventTracker, one method per stage.
     */
    class KyEventTracker {
        fun onADStartRequest() {
            ADEvent.sendEvent(ADEvent("request", "3", "3013611"))
        }

        fun onADGet() {
            ADEvent.sendEvent(ADEvent("resource", "3", "3013612"))
        }

        fun onADShow() {
            ADEvent.sendEvent(ADEvent("view", "3", "3013613"))
        }

        fun onADClick() {
            ADEvent.sendEvent(ADEvent("click", "3", "3013614"))
        }
    }


    /**
     * Same four stages as the other trackers, but with its own id set for GDT.
     */
    class GdtEventTracker {
        fun onADStartRequest() {
            ADEvent.sendEvent(ADEvent("request", "3", "3013601"))
        }

        fun onADGet() {
            ADEvent.sendEvent(ADEvent("resource", "3", "3013602"))
        }

        fun onADShow() {
            ADEvent.sendEvent(ADEvent("view", "3", "3013603"))
        }

        fun onADClick() {
            ADEvent.sendEvent(ADEvent("click", "3", "3013604"))
        }
    }

    /**
     * One tracker per network, shared by every listener this view creates for that network.
     */
    private val gdtTracker = GdtEventTracker()
    private val kyTracker = KyEventTracker()
    private val csjTracker = CsjEventTracker()

    /**
     * Holds the server ads from the latest successful refresh and is cleared and refilled on each
     * one.
     */
    private val adItems = ArrayList<ADItem>()

    /**
     * Carries the weight from the ad group, so the item built from this request is merged with
     * that weight.
     */
    inner class CsjAdListener(private val weight: Int) :
        TTAdNative.NativeExpressAdListener {
        inner class CsjInteractionListener : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                Logger.Log(this, "穿山甲 onAdClicked")
                csjTracker.onADClick()
            }

            /**
             * The CSJ view event is sent from the show lambda when the view is attached, not from
             * this callback.
             */
            override fun onAdShow(view: View?, type: Int) {
            }

            /**
             * A failed render only logs, so no ADItem is created for this ad.
             */
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Logger.Log(this, "穿山甲 onRenderSuccess")
            }

            /**
             * The resource event is counted only after rendering succeeds, and only a rendered
             * view is merged.
             */
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Logger.Log(this, "穿山甲 onRenderSuccess")
                csjTracker.onADGet()
                mergeADList(listOf(ADItem(weight, view, "CSJ") { parent, itemAD ->
                    Logger.Log(this, "prepareCSJ showAD")

                    val ad = itemAD as View
                    // If this view is already the first child, the lambda returns early. Repeated
                    // show calls therefore neither re-attach it nor resend the view event.
                    if (parent.childCount > 0 && parent.getChildAt(0) == ad) {
                        return@ADItem
                    }

                    parent.removeAllViews()
                    // A View can have only one parent. It must be detached from any previous
                    // container before addView, or Android throws IllegalStateException.
                    if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)
                    parent.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    csjTracker.onADShow()
                    Logger.Log(this, "穿山甲 onAdShow")
                }))
            }

        }

        override fun onError(code: Int, msg: String?) {
            Logger.Log(this, "穿山甲 onError  $code  $msg")
        }

        override fun onNativeExpressAdLoad(ad: MutableList<TTNativeExpressAd>?) {
            // Only the first ad is used. A null or empty list is ignored.
            val adItem = ad?.firstOrNull() ?: return
            // 30 * 1000 = 30000, so the slide interval is 30 seconds when the value is read as
            // milliseconds.
            adItem.setSlideIntervalTime(30 * 1000)
            adItem.setExpressInteractionListener(CsjInteractionListener())
            // Rendering reports back through CsjInteractionListener.onRenderSuccess or
            // onRenderFail. Merging happens there, not here.
            adItem.render()

        }
    }

    inner class KyAdListener(private val weight: Int) : KyLoadCallback {
        override fun onClick() {
            Logger.Log(this, "prepareKY onClick")
            kyTracker.onADClick()
        }

        override fun onFailed() {
            Logger.Log(this, "prepareKY onFailed")
        }

        override fun onLoaded(ad: View) {
            Logger.Log(this, "prepareKY onLoaded")
            // The tracking call and the merge run on adHandler's thread, not on the thread that
            // delivered the callback.
            adHandler.post {
                kyTracker.onADGet()
                mergeADList(listOf(ADItem(weight, ad, "KY") { parent, itemAD ->
                    Logger.Log(this, "prepareKY showAD")

                    val ad = itemAD as View
                    if (parent.childCount > 0 && parent.getChildAt(0) == ad) {
                        return@ADItem
                    }

                    parent.removeAllViews()
                    if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)
                    parent.addView(
                        ad,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Sent each time the KY view is newly attached. The early return above skips
                    // it when the view is already shown.
                    kyTracker.onADShow()
                }))
            }
        }
    }

    inner class GdtAdListener(private val weight: Int) : NativeExpressAD.NativeExpressADListener {
        override fun onADClicked(ad: NativeExpressADView?) {
            // The click event is posted to adHandler, while the log line runs at once on the
            // callback's thread.
            adHandler.post {
                gdtTracker.onADClick()
            }
            Logger.Log(this, "loadShowCaseGDT onADClicked")
        }

        override fun onADCloseOverlay(ad: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADCloseOverlay")
        }

        override fun onADClosed(ad: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADClosed")
        }

        override fun onADExposure(ad: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADExposure")
        }

        override fun onADLeftApplication(ad: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADLeftApplication")
        }

        override fun onADLoaded(ads: MutableList<NativeExpressADView>?) {
            adHandler.post {
                // The resource event is sent even when ads is null. In that case nothing is
                // merged.
                gdtTracker.onADGet()
                Logger.Log(this, "loadShowCaseGDT onADLoaded: ${ads?.size}")
                if (ads != null) {
                    // Every returned view becomes its own ADItem, and all of them share this
                    // listener's weight.
                    mergeADList(ads.map { ad ->
                        ADItem(weight, ad, "GDT") { parent, itemAD ->
                            Logger.Log(this, "loadShowCaseGDT showAD")

                            val ad = itemAD as NativeExpressADView
                            if (parent.childCount > 0 && parent.getChildAt(0) == ad) {
                                return@ADItem
                            }

                            parent.removeAllViews()
                            if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)

                            // For GDT, the size is set and render() is called after attaching. The
                            // view event comes later, from onRenderSuccess, instead of being sent
                            // on attach as for CSJ and KY.
                            ad.setAdSize(ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT))
                            parent.addView(
                                ad,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            ad.render()

                        }
                    })
                }
            }
        }

        override fun onADOpenOverlay(ad: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onADOpenOverlay")
        }

        override fun onNoAD(error: AdError?) {
            Logger.Log(this, "loadShowCaseGDT onAD--onNoAD")
        }

        override fun onRenderFail(ad: NativeExpressADView?) {
            Logger.Log(this, "loadShowCaseGDT onRenderFail")
        }

        override fun onRenderSuccess(ad: NativeExpressADView?) {
            adHandler.post {
                // Counts the GDT view when rendering succeeds after the show lambda called
                // render().
                gdtTracker.onADShow()
            }
            Logger.Log(this, "loadShowCaseGDT onAD--onRenderSuccess")
        }
    }

    override fun onRefresh() {
        // Cancels any pending task first, so a slower earlier request cannot deliver its result
        // after this one.
        adTask?.cancel(true)
        adTask = ADGroupTask(object : ADGroupCallback<ADGroupBean>() {

            override fun onPostExecute(success: Boolean, module: ADGroupBean?) {
                module?.let {
                    // Only the first ad of the group is stored in AdSettings.showCaseAD.
                    it.ADList.firstOrNull()?.let { ad ->
                        AdSettings.showCaseAD = ad
                    }

                    // Example: two server ads with isShowCSJ true and CSJWeight 5. adItems gets
                    // two "XX" items, and a CSJ request starts that may later merge one more item
                    // with weight 5.
                    if (it.ADList.isNotEmpty()) {
                        visibility = View.VISIBLE

                        adItems.clear()
                        adItems.addAll(it.ADList.map { ad ->
                            ADItem(ad.weight, ad, "XX")
                        })

                        // Third-party ads are only requested for non-VIP users
                        if (!AdSettings.isVIP) {
                            if (it.isShowCSJ) {
                                loadCsjAd(it.CSJWeight)
                            }
                            if (it.isShowKY) {
                                loadKyAd(it.KYWeight)
                            }
                            if (it.isShowGDT) {
                                loadGdtAd(it.GDTWeight)
                            }
                        }
                        // adList is assigned right after the requests start. Third-party items
                        // arrive later, through mergeADList from the listeners.
                        adList = adItems
                        return
                    }
                    // An empty ADList logs here and then falls through to hide the view. A null
                    // module skips the block and hides it as well.
                    Logger.Log(this, "获取橱窗广告失败！")
                }
                visibility = View.GONE
            }
        })
        // Runs the task on the app's shared executor with the key "showcase".
        adTask?.executeOnExecutor(MyApp.executorService, "showcase")
    }


    private fun loadCsjAd(weight: Int) {
        Logger.Log(this, "穿山甲 onADStartRequest")
        csjTracker.onADStartRequest()
        // Casts context to Activity and passes the view's current width and height, which are 0 if
        // the view has not been laid out yet.
        CsjAdLoader.loadShowCaseAD(context as Activity, width, height, CsjAdListener(weight))
    }

    private fun loadGdtAd(weight: Int) {
        // The request event is sent before the load call, so it is counted even if no ad comes
        // back.
        gdtTracker.onADStartRequest()
        AdLoader.loadShowCaseGDT(
            context,
            ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            GdtAdListener(weight),
            3
        )
    }

    private fun loadKyAd(weight: Int) {
        kyTracker.onADStartRequest()
        // Like loadCsjAd, this requires an Activity context and uses the view's current size.
        KyAdLoader.loadShowCaseKY(context as Activity, width, height, KyAdListener(weight))
    }
}
