/*
 * Runs one action on an AdHolder's NativeExpressADView, chosen by the action byte. 0 renders the
 * view and 1 destroys it, each skipping a null view. Any other value sends a win notification with
 * the holder's cpm cast to int.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeAdRunnable implements Runnable {
    public final byte action;
    public final AdHolder owner;

    public NativeAdRunnable(AdHolder ew, byte b) {
        action = b;
        owner = ew;
    }

    @Override
    public final void run() {
        byte a = action;
        AdHolder b = owner;
        switch (a) {
            case 0:
                NativeExpressADView nativeExpressADView = b.adView;
                if (nativeExpressADView != null) {
                    nativeExpressADView.render();
                    return;
                }
                return;
            case 1:
                NativeExpressADView nativeExpressADView2 = b.adView;
                if (nativeExpressADView2 != null) {
                    nativeExpressADView2.destroy();
                    return;
                }
                return;
            default:
                b.adView.sendWinNotification((int) b.getCpm());
                return;
        }
    }
}
