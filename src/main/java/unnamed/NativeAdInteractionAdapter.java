/*
 * Forwards KsNativeAd interactions to the owning bridge's mGMAd: clicks and impressions each
 * become a parameter SparseArray, filled by MediationParams.putEvent with an event code, that is
 * then applied to mGMAd. The download dialog hooks are left inert.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;
import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdInteractionAdapter implements KsNativeAd.AdInteractionListener {
    public final KsNativeAdBridge owner;

    public NativeAdInteractionAdapter(KsNativeAdBridge adapter) {
        owner = adapter;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override 
    public final void onAdClicked(View view, KsNativeAd data) {
        MediationBaseAdBridge bridge = owner;
        // Events are dropped when the bridge has no mGMAd to deliver them to.
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            // Clicks use event code 1009; onAdShow uses 1008 with otherwise identical arguments.
            MediationParams.putEvent(1009, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override 
    public final void onAdShow(KsNativeAd data) {
        MediationBaseAdBridge bridge = owner;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            MediationParams.putEvent(1008, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
