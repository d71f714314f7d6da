package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 * The feed ad load callback of a FeedAdObserver: a loaded ad is kept with its view, and either
 * outcome ends the load (adLoaded), which the waiting loader then reads.
 */
public final class FeedAdRetryCallback implements TTAdNative.FeedAdListener {
    public final FeedAdObserver owner;

    public FeedAdRetryCallback(FeedAdObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        System.out.println("AD -> " + owner.adTag + " -> onError " + code + " " + message);
        owner.adLoaded = true;
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        TTFeedAd ad = ads == null || ads.isEmpty() ? null : ads.get(0);
        if (ad != null) {
            owner.feedAd = ad;
            owner.adView = ad.getAdView();
        }
        owner.adLoaded = true;
    }
}
