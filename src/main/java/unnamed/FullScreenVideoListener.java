/*
 * Handles the callbacks for a full-screen video ad. Load and error events are logged to standard
 * output. Once the ad is cached and its mediation manager reports ready, it is shown on the host's
 * activity, but only if that activity is not finishing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public final AdHost host;

    public FullScreenVideoListener(AdHost host) {
        this.host = host;
    }

    @Override
    public final void onError(int code, String message) {
        String line = HashCombiner.join("AD -> ", "YOUR_AD_SLOT_ID -> onError(" + code + "," + message + ")");
        System.out.println((Object) line);
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        System.out.println((Object) "AD -> YOUR_AD_SLOT_ID -> onFullScreenVideoAdLoad");
    }

    /**
     * This no-argument cached variant does nothing; the ad is shown only by the overload that
     * receives it.
     */
    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        System.out.println((Object) "AD -> YOUR_AD_SLOT_ID -> onFullScreenVideoCached");
        if (ad != null && ad.getMediationManager().isReady()) {
            AdHost host = this.host;
            if (!host.getActivity().isFinishing()) {
                ad.showFullScreenVideoAd(host.getActivity());
            }
        }
    }
}
