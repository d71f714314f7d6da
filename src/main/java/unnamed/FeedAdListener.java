/*
 * Relays three feed-ad interactions to the bridge's mGMAd: click, show and dislike. Each builds a
 * fresh SparseArray, fills it through AdEventSender.fillEvent with an event code (1009, 1008 and
 * 1014 in that order) and passes it to apply. The two download-tip dialog callbacks do nothing.
 */
package unnamed;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;
import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdListener implements KsFeedAd.AdInteractionListener {

    public final KsFeedAdBridge bridge;

    public FeedAdListener(KsFeedAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
    public void onAdClicked() {
        MediationBaseAdBridge adBridge = this.bridge;
        // When mGMAd is null the event is dropped and not retried.
        if (adBridge.mGMAd != null) {
            SparseArray sparseArray = new SparseArray();
            // The two negative constants and Void.class are the same for all three events; only
            // the leading code changes.
            AdEventSender.fillEvent(1009, sparseArray, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(sparseArray);
        }
    }

    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
    public void onAdShow() {
        MediationBaseAdBridge adBridge = this.bridge;
        if (adBridge.mGMAd != null) {
            SparseArray sparseArray = new SparseArray();
            AdEventSender.fillEvent(1008, sparseArray, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(sparseArray);
        }
    }

    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
    public void onDislikeClicked() {
        MediationBaseAdBridge adBridge = this.bridge;
        if (adBridge.mGMAd != null) {
            SparseArray sparseArray = new SparseArray();
            AdEventSender.fillEvent(1014, sparseArray, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(sparseArray);
        }
    }

    /**
     * Left empty, so dialog show and dismiss produce no event.
     */
    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
    public void onDownloadTipsDialogDismiss() {
    }

    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
    public void onDownloadTipsDialogShow() {
    }
}
