/*
 * Loads a splash ad into container and calls onFinishCall when the splash is over. That happens
 * after the user closes it, on any load or render failure, on a render success with no ad, or
 * after a 5000 ms main-thread timeout. The timeout is armed in loadSplashAd and cancelled once
 * rendering succeeds or fails, so after a successful render only onSplashAdClose finishes.
 * release, run on ON_DESTROY, empties the container, cancels the timeout and destroys the ad.
 */
package com.ad

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import i.AdHelper
import i.OnFinishCall

class AdSplashManager(
    val activity: FragmentActivity,
    val container: ViewGroup,
    val onFinishCall: OnFinishCall,
) : LifecycleEventObserver {

    /**
     * Main-looper handler that holds only the fallback timeout, which is why clearing all of its
     * callbacks is how the timeout is cancelled.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var splashAd: CSJSplashAd? = null

    /**
     * Runs the finish callback of the given manager; the timeout passes this instance.
     */
    private fun finishOnTimeout(splashManager: AdSplashManager) =
        splashManager.onFinishCall.onFinish()

    private fun release() {
        AdHelper.log("release")
        container.removeAllViews()
        handler.removeCallbacksAndMessages(null)
        // The listener is detached before destroy so splashListener no longer receives events from
        // the ad being torn down.
        splashAd?.setSplashAdListener(null)
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

    private val adNative = TTAdSdk.getAdManager().createAdNative(activity)

    private val splashListener = object : CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(ad: CSJSplashAd?) {
            AdHelper.log("onSplashAdClick")
        }

        override fun onSplashAdClose(ad: CSJSplashAd?, state: Int) {
            AdHelper.log("onSplashAdClose")
            onFinishCall.onFinish()
        }

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            AdHelper.log("onSplashAdShow")
        }
    }

    private val csjListener = object : TTAdNative.CSJSplashAdListener {

        /**
         * 广告加载成功回调
         */
        override fun onSplashLoadSuccess() {
            AdHelper.log("onSplashLoadSuccess")
        }

        /**
         * 广告展示成功回调
         */
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            AdHelper.log("onSplashRenderSuccess")
            // A success without an ad is handled like a failure: the timeout is cancelled and the
            // splash finishes at once.
            if (ad == null) {
                handler.removeCallbacksAndMessages(null)
                onFinishCall.onFinish()
                return
            }
            splashAd = ad
            ad.showSplashView(container)
            // From here the splash finishes through splashListener.onSplashAdClose; the timeout is
            // cancelled so it cannot cut the displayed ad short.
            ad.setSplashAdListener(splashListener)
            handler.removeCallbacksAndMessages(null)
        }

        /**
         * 广告展示失败回调
         */
        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            AdHelper.log("onSplashRenderFail($ad,$error)")
            handler.removeCallbacksAndMessages(null)
            onFinishCall.onFinish()
        }

        /**
         * 广告加载失败回调
         */
        override fun onSplashLoadFail(error: CSJAdError?) {
            AdHelper.log("onSplashLoadFail(${error?.msg})")
            handler.removeCallbacksAndMessages(null)
            onFinishCall.onFinish()
        }
    }

    fun loadSplashAd(adId: String) {
        AdHelper.log("loadSplashAd")
        //step4:创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adId) //广告位id
            .setExpressViewAcceptedSize(
                AdHelper.expressViewWidth(),
                AdHelper.expressViewHeight()
            ) //期望模板广告view的size
            .setImageAcceptedSize(
                AdHelper.imageAcceptedWidth(),
                AdHelper.imageAcceptedHeight()
            )
            .build()
//step5:请求广告，开屏广告加载超时时长 ms
        adNative.loadSplashAd(adSlot, csjListener, 3000)
        // Clearing first means a repeated loadSplashAd call leaves only one pending timeout; the
        // 5000 ms fallback outlasts the 3000 ms load timeout passed to the SDK.
        handler.removeCallbacksAndMessages(null)
        // 未展示成功时超时结束
        handler.postDelayed({ finishOnTimeout(this) }, 5000)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

}
