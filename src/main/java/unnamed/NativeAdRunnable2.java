/*
 * Applies one action, chosen by the kind byte, to the holder's NativeExpressADView: 0 renders it,
 * 1 destroys it, and any other value sends a win notification carrying the holder's CPM.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeAdRunnable2 implements Runnable
{
    public final byte kind;
    public final ExpressAdHolder holder;

    public NativeAdRunnable2(ExpressAdHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ExpressAdHolder holder = this.holder;
        switch (kind) {
            case 0: {
                NativeExpressADView adView = holder.expressAdView;
                if (adView != null) {
                    adView.render();
                    return;
                }
                return;
            }
            case 1: {
                NativeExpressADView adView = holder.expressAdView;
                if (adView != null) {
                    adView.destroy();
                    return;
                }
                return;
            }
            default:
                // Unlike cases 0 and 1, this path reads expressAdView without a null check, so a
                // view must be present. The CPM is cast to int before it is sent.
                holder.expressAdView.sendWinNotification((int) holder.getCpm());
                return;
        }
    }
}
