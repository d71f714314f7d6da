/*
 * Callable returning the video height of the holder's KsNativeAd, or 0 when none is set.
 */
package unnamed;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoHeightCallable implements Callable
{
    public final AdEventNotifier holder;

    public VideoHeightCallable(AdEventNotifier holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        KsNativeAd nativeAd = holder.nativeAd;
        // The int result is boxed as an Integer.
        return nativeAd != null ? nativeAd.getVideoHeight() : 0;
    }
}
