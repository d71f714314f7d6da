/*
 * Forwards click and show events of a KsNativeAd to the AdEventNotifier given at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class KsAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final AdEventNotifier adContainer;

    public KsAdInteractionListener(AdEventNotifier adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        this.adContainer.notifyOnClickAd();
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        this.adContainer.notifyOnShowAd();
    }

    /**
     * The download tips dialog's show and dismiss events are ignored.
     */
    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
        // Always returns false and never uses clickListener, whatever dialog is offered.
        return false;
    }
}
