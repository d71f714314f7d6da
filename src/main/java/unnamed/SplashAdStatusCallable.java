/*
 * Callable that reports the splash ad held by a SplashAdHolder as a status code: 2 when an ad is
 * present and isAdEnable() returns true. A missing or disabled ad gives 4.
 */
package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

public final class SplashAdStatusCallable implements Callable {
    public final SplashAdHolder holder;

    public SplashAdStatusCallable(SplashAdHolder provider) {
        this.holder = provider;
    }

    @Override public Object call() {
        SplashAdHolder holder = this.holder;
        KsSplashScreenAd splashAd = holder.ad;
        if(splashAd != null && splashAd.isAdEnable()) {
            return 2;
        } else {
            return 4;
        }
    }
}
