/*
 * Runs one of two actions on a wrapped native ad, chosen by kind. Kind 0 destroys the native data
 * when it is present. Any other kind sends a win notification carrying the ad's CPM cast to int.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdTask implements Runnable {

    public final int kind;
    public final GdtNativeAdWrapper ad;

    public NativeAdTask(GdtNativeAdWrapper ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final void run() {
        int type = this.kind;
        GdtNativeAdWrapper ad = this.ad;
        switch (type) {
            case 0:
                NativeUnifiedADData nativeAd = ad.nativeData;
                if (nativeAd != null) {
                    nativeAd.destroy();
                    return;
                }
                return;
            default:
                // Unlike kind 0, this branch has no null check, so the native data must already be
                // set.
                NativeUnifiedADData nativeAd2 = ad.nativeData;
                nativeAd2.sendWinNotification((int) ad.getCpm());
                return;
        }
    }
}
