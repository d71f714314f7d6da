/*
 * Waits for a layout pass in which the ad's media view is visible, then binds the native ad's
 * video to it and unregisters itself. While the view is not visible the listener stays registered,
 * so it tries again on each later layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GdtNativeAd adHolder;

    public NativeAdLayoutListener(GdtNativeAd adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onGlobalLayout() {
        GdtNativeAd ad = this.adHolder;
        if (ad.mediaView.getVisibility() == View.VISIBLE) {
            NativeUnifiedADData nativeAd = ad.nativeAd;
            if (nativeAd != null) {
                MediaView mediaView = ad.mediaView;
                VideoOption option = ad.videoOption;
                // With no configured video option, a default one from a fresh builder is used.
                if (option == null) {
                    option = new VideoOption.Builder().build();
                }

                nativeAd.bindMediaView(mediaView, option, ad.adapterHelper);
            }

            // Removal happens only on a visible pass, so binding runs once. The listener is
            // removed even when nativeAd was null and nothing was bound.
            if (ad.mediaView.getViewTreeObserver() != null) {
                ad.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }

    }
}
