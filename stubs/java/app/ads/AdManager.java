// Stand-in for the app's ad manager over the GDT (Tencent ad) SDK, not served: no ad is ever
// loaded (internal.ads.NativeAdLoader fills nothing), so there is nothing to release.
package app.ads;

import android.view.View;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {}

    /** Releases the ad shown in the view: none is ever shown. */
    public static void onADDestroy(View adView) {
    }
}
