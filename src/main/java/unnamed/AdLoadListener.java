package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Load listener of RewardVideoLoader: a failed load reports false to the loader's callback; a
 * cached ad that is ready is kept on the loader and shown with the loader's event listener.
 */
public final class AdLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoLoader loader;

    public AdLoadListener(RewardVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(int code, String message) {
        System.out.println("AD -> " + loader.codeId + " -> onError(" + code + "," + message + ")");
        loader.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        System.out.println("AD -> " + loader.codeId + " -> onRewardVideoAdLoad");
    }

    @Override
    public final void onRewardVideoCached() {
    }

    /** Shows the ad only when it is ready and the activity is not finishing. */
    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
        System.out.println("AD -> " + loader.codeId + " -> onRewardVideoCached");
        if (ad != null && ad.getMediationManager() != null && ad.getMediationManager().isReady() && !loader.activity.isFinishing()) {
            loader.rewardVideoAd = ad;
            ad.setRewardAdInteractionListener(loader.adEventListener);
            ad.showRewardVideoAd(loader.activity);
        }
    }
}
