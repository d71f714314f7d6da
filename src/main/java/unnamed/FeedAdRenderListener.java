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
        String tag = Kits.join("AD -> ",
                ArrayIndexHelper.concat(host.placement, " -> onAdShow"));
        System.out.println(tag);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        host.activity.runOnUiThread(
                new AdControllerRunnable(host, (byte) 2));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        host.activity.runOnUiThread(
                new FeedAdRunnable(host, feedAd, (byte) 1));
    }
}
