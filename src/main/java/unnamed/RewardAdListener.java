/*
 * Receives reward video events for one loader and prints each with the loader's code id to
 * standard output. Only close, video error and reward arrival reach the loader's callback and
 * release it. Show, bar click, skip and completion only log, and reward verification is ignored.
 */
package unnamed;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final RewardVideoLoader controller;

    /**
     * Set by whichever terminal event fires first and never reset, so one listener instance serves
     * a single showing of the ad.
     */
    private boolean finished;

    public RewardAdListener(RewardVideoLoader rewardVideoLoader) {
        this.controller = rewardVideoLoader;
    }

    @Override
    public final void onAdClose() {
        RewardVideoLoader rewardVideoLoader = this.controller;
        String str = "AD -> " + (rewardVideoLoader.codeId.concat(" -> onAdClose"));
        System.out.println((Object) str);
        // Close, video error and reward arrival each invoke the callback and then release the
        // loader. Only the first of them to fire does so.
        if (finished) return;
        finished = true;
        // A close with no earlier reward arrival reports false, so closing the ad before the
        // reward counts as no reward.
        rewardVideoLoader.callback.invoke(Boolean.FALSE);
        rewardVideoLoader.release();
    }

    @Override
    public final void onAdShow() {
        String str = "AD -> " + (this.controller.codeId.concat(" -> onAdShow"));
        System.out.println((Object) str);
    }

    @Override
    public final void onAdVideoBarClick() {
        String str = "AD -> " + (this.controller.codeId.concat(" -> onAdVideoBarClick"));
        System.out.println((Object) str);
    }

    @Override
    public final void onRewardArrived(boolean z, int i, Bundle bundle) {
        RewardVideoLoader rewardVideoLoader = this.controller;
        String str = "AD -> " + (new StringBuilder(rewardVideoLoader.codeId).append(" -> onRewardArrived(").append(z).append(",").append(i).append(")")
                        .toString());
        System.out.println((Object) str);
        if (finished) return;
        finished = true;
        // Passes the SDK's flag through unchanged, so a reward that arrives with z false still
        // reports false to the callback.
        rewardVideoLoader.callback.invoke(Boolean.valueOf(z));
        rewardVideoLoader.release();
    }

    @Override
    public final void onSkippedVideo() {
        String str = "AD -> " + (this.controller.codeId.concat(" -> onSkippedVideo"));
        System.out.println((Object) str);
    }

    @Override
    public final void onVideoComplete() {
        String str = "AD -> " + (this.controller.codeId.concat(" -> onVideoComplete"));
        System.out.println((Object) str);
    }

    @Override
    public final void onVideoError() {
        RewardVideoLoader rewardVideoLoader = this.controller;
        String str = "AD -> " + (rewardVideoLoader.codeId.concat(" -> onVideoError"));
        System.out.println((Object) str);
        if (finished) return;
        finished = true;
        // A playback failure reports false, the same result as an early close.
        rewardVideoLoader.callback.invoke(Boolean.FALSE);
        rewardVideoLoader.release();
    }

    @Override
    public final void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
    }
}
