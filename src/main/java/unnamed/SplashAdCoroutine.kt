/*
 * Loads one feed ad for the controller's placement. It waits for the activity to resume, checks
 * that the holder, the display rule, the activity and the SDK are still usable, then starts the
 * load. It suspends until the listener completes adResult.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

private suspend fun FeedAdController.loadSplashAd(): Any? {
    val adCodeId = placement
    val splashActivity: FragmentActivity = activity
    // 等待页面进入 RESUMED 状态
    splashActivity.lifecycle.withResumed { }
    if (adHolder.isReleased || !canShow()) {
        return null
    }
    if (splashActivity.isFinishing || splashActivity.isDestroyed) {
        return null
    }
    // Release and canShow are checked again after SDK readiness is awaited, since either may
    // change during that wait.
    if (!AdSdkManager.initState.awaitReady() || adHolder.isReleased || !canShow()) {
        return null
    }
    // 其次，我们开始请求广告数据
    val req = AdSlot.Builder()
        .setCodeId(adCodeId)
        .setExpressViewAcceptedSize(ScreenUtil.screenWidthDp - 20f, 0f)
        .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).setVolume(0f).build())
        .build()
    println("AD -> $adCodeId -> loadSplashAd")
    // The listener receives this controller. The width requested above is the screen width minus
    // 20 dp, e.g. 360 dp gives 340.
    TTAdSdk.getAdManager().createAdNative(splashActivity).loadFeedAd(req, SplashAdListener(this@loadSplashAd))
    // 等待广告加载结果
    return adResult.await()
}
