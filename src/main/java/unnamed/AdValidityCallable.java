/*
 * Reports the state of the holder's native ad each time it is called, returning 4 if the ad is
 * absent or no longer valid and 2 otherwise.
 */
package unnamed;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class AdValidityCallable implements Callable {
    public final GdtNativeAd adHolder;

    public AdValidityCallable(GdtNativeAd adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public Object call() {
        LADI nativeAd = adHolder.nativeAd;
        return Integer.valueOf((nativeAd == null || !nativeAd.isValid()) ? 4 : 2);
    }
}
