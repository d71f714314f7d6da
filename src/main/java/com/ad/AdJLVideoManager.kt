/*
 * Requests one rewarded video for a slot id and user, plays it over the activity once it has
 * cached, and reports the outcome through resultCall. loadAd builds the request and hands
 * adLoadListener to the ad SDK. Its cached callback attaches rewardListener and starts playback.
 * rewardListener turns a video error into false and a reward into its validity flag. The shown ad
 * is kept in rewardVideoAd until an ON_DESTROY event reaches onStateChanged, which destroys it.
 */
package com.ad

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import i.AdHelper
import t5.sign

class AdJLVideoManager(
    val activity: FragmentActivity,
    private val userId: String,
    val resultCall: (Boolean) -> Unit,
) : LifecycleEventObserver {

    /**
     * Set only when a cached ad is actually shown, so release has nothing to destroy if loading
     * failed or the ad was not ready.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Destroys the mediation side of the shown ad and drops the reference; through ?. it does
     * nothing when no ad was shown.
     */
    private fun release() {
        AdHelper.log("release")
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAd = null
    }

    private val rewardListener = object : TTRewardVideoAd.RewardAdInteractionListener {
        override fun onAdShow() {
            AdHelper.log("onAdShow")
        }

        override fun onAdVideoBarClick() {
            AdHelper.log("onAdVideoBarClick")
        }

        override fun onAdClose() {
            AdHelper.log("onAdClose")
        }

        override fun onVideoComplete() {
            AdHelper.log("onVideoComplete")
        }

        override fun onVideoError() {
            AdHelper.log("onVideoError")
            resultCall.invoke(false)
        }

        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            AdHelper.log("onRewardArrived($isRewardValid,$rewardType)")
            // Passes isRewardValid through as is, so an invalid reward reaches the caller as
            // false, the same as a video error.
            resultCall.invoke(isRewardValid)
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String?,
            errorCode: Int,
            errorMsg: String?,
        ) {
        }

        override fun onSkippedVideo() {
            AdHelper.log("onSkippedVideo")
        }
    }

    private val adLoadListener = object : TTAdNative.RewardVideoAdListener {
        override fun onError(code: Int, message: String?) {
            AdHelper.log("onError($code,$message)")
            resultCall.invoke(false)
        }

        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            AdHelper.log("onRewardVideoAdLoad")
        }

        // Only the overload that receives the ad shows anything; this one is left empty.
        override fun onRewardVideoCached() {
        }

        // 缓存完成后展示广告，需要判断activity已结束的情况。
        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            AdHelper.log("onRewardVideoCached")
            // All three checks must pass: a null ad, a mediation manager that is not ready, or a
            // finishing activity skips playback, and resultCall is then not called from here.
            if (ad != null && ad.mediationManager.isReady && !activity.isFinishing) {
                rewardVideoAd = ad
                //展示广告
                ad.setRewardAdInteractionListener(rewardListener)
                ad.showRewardVideoAd(activity)

            }
        }

    }

    private val adNative = TTAdSdk.getAdManager().createAdNative(activity)

    fun loadAd(adId: String) {
        AdHelper.log("loadAdWithCallback")
        // Signs a map of the platform name and the current time in whole seconds (12345678 ms
        // gives "12345"); the result goes to the mediation layer as the gromoreExtra object.
        val openId = mapOf(
            "clientos" to "android",
            "time" to (System.currentTimeMillis() / 1000).toString()
        ).sign()
        //step4:创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adId) //广告位id
            .setUserID(userId) //用户id
            .setAdCount(1) //请求广告数量
            .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true) //设置静音
                    .setVolume(0f) //设置音量，0为静音
                    .setExtraObject("gromoreExtra", openId)
                    .setRewardName("Vip") //奖励的名称
                    .setUseSurfaceView(true)
                    .setRewardAmount(3)
                    .build()
            )
            .build()
        //step5:请求广告，调用激励视频异步请求接口
        adNative.loadRewardVideoAd(adSlot, adLoadListener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

}
