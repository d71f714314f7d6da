/*
 * Receives render callbacks for one feed ad and forwards them to its controller. A successful
 * render stores the ad's view on the controller, and a failed one calls the controller's release;
 * both go through runOnUiThread, so the controller's state changes on the main thread. Clicks are
 * ignored, and shows are only printed with the placement name.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class FeedAdRenderListener implements MediationExpressRenderListener {

    public final FeedAdController host;
    public final TTFeedAd feedAd;

    public FeedAdRenderListener(FeedAdController host, TTFeedAd feedAd) {
        this.host = host;
        this.feedAd = feedAd;
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShow() {
        String tag = "AD -> " + host.placement + " -> onAdShow";
        System.out.println(tag);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // A failed render releases the ad.
        host.activity.runOnUiThread(host::release);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        // The rendered view is kept on the controller, which shows it.
        host.activity.runOnUiThread(() -> host.adView = feedAd.getAdView());
    }
}
