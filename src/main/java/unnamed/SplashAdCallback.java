/*
 * Listens to splash ad events for a SplashAdLoader and logs each one. A click cancels the loader's
 * pending handler work, and closing the ad finishes the loader.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashAdCallback implements CSJSplashAd.SplashAdListener {
    public final SplashAdLoader owner;

    public SplashAdCallback(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClick(CSJSplashAd ad) {
        System.out.println("AD -> AD_SLOT_ID -> onSplashAdClick");
        // A null token removes every pending callback and message on that handler, so nothing
        // queued runs after a tap on the ad.
        owner.handler.removeCallbacksAndMessages(null);
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClose(CSJSplashAd ad, int reason) {
        System.out.println("AD -> AD_SLOT_ID -> onSplashAdClose");
        owner.finish();
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdShow(CSJSplashAd ad) {
        System.out.println("AD -> AD_SLOT_ID -> onSplashAdShow");
    }
}
