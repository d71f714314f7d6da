/*
 * Loads a splash ad once the ad SDK reports ready, and finishes the loader instead when it is
 * cancelled or the SDK is not ready. Before loading, pending handler work is cleared and a
 * SplashTimeoutTask is posted for 5000 ms. The SDK load itself gets a 3500 ms limit and reports to
 * owner.listener.
 */
package unnamed

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

internal class SplashAdLoadCoroutine(val owner: SplashAdLoader) {
  val SPLASH_TIMEOUT_MS: Long = 5000

  suspend fun run() {
    if (owner.cancelled) {
      owner.finish()
      return
    }
    val ready = AdSdkManager.initializer.awaitReady()
    // Cancellation is checked again because it can happen while awaitReady suspends.
    if (!ready || owner.cancelled) {
      owner.finish()
      return
    }
    println("AD -> 887749753 -> loadSplashAd")
    val adSlot = AdSlot.Builder()
      .setCodeId("887749753")
      .setExpressViewAcceptedSize(ScreenUtil.expressWidth, ScreenUtil.expressHeight)
      .setImageAcceptedSize(ScreenUtil.imageWidth, ScreenUtil.imageHeight)
      .setMediationAdSlot(
        MediationAdSlot.Builder()
          .setVolume(0F)
          .setMuted(true)
          .setExtraObject("shakable", "0")
          .setSplashShakeButton(false)
          .setSplashPreLoad(true)
          .build()
      ).build()
    // Passing null removes every pending callback and message on this handler, so only this
    // timeout is left queued.
    owner.handler.removeCallbacksAndMessages(null)
    owner.handler.postDelayed(
      SplashTimeoutTask(owner), SPLASH_TIMEOUT_MS
    )
    TTAdSdk.getAdManager().createAdNative(owner.activity)
      .loadSplashAd(adSlot, owner.listener, 3500)
  }
}
