/*
 * Loads one full-screen video ad for a slot id and plays it over the activity as soon as it has
 * cached. Nothing is reported back: load errors are only logged, and onStateChanged only logs a
 * release on ON_DESTROY.
 */
package com.ad

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import i.AdHelper

class AdVideoManager(val activity: FragmentActivity) : LifecycleEventObserver {

    private fun release() {
        AdHelper.log("release")
    }

    private val adNative = TTAdSdk.getAdManager().createAdNative(activity)

    private val fullScreenListener = object : TTAdNative.FullScreenVideoAdListener {
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            AdHelper.log("onFullScreenVideoAdLoad")
        }

        override fun onError(code: Int, message: String?) {
            AdHelper.log("onError($code,$message)")
        }

        // Only the overload that receives the ad shows it; this one does nothing.
        override fun onFullScreenVideoCached() {
        }

        // 缓存完成后展示广告，需要判断activity已结束的情况。
        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
            AdHelper.log("onFullScreenVideoCached")
            // Playback starts only for a non-null ad whose mediation manager is ready while the
            // activity is not finishing; otherwise the cached ad is left unshown.
            if (ad != null && ad.mediationManager.isReady && !activity.isFinishing) {
                ad.showFullScreenVideoAd(activity)
            }
        }
    }

    fun loadAd(adId: String) {
        AdHelper.log("loadAdWithCallback")
        //step4:创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setAdCount(1)
            .build()
        //step5:请求广告
        adNative.loadFullScreenVideoAd(adSlot, fullScreenListener)

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

}
