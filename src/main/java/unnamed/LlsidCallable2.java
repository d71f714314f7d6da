/*
 * Reads the "llsid" entry from the holder's ad media extra info and returns it as a string. It
 * returns null when there is no ad, no such entry, or any error.
 */
package unnamed;

import com.kwad.sdk.api.BaseKSAd;

import java.util.Map;
import java.util.concurrent.Callable;

public final class LlsidCallable2 implements Callable<String> {

    public final KsAdHolder holder;

    public LlsidCallable2(KsAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public String call() {
        // Every Throwable, including one from a null extra-info map, is swallowed, so call() never
        // throws and the caller just sees null.
        try {
            BaseKSAd baseKSAd = holder.ksAd;
            if (baseKSAd != null) {
                Map<String, Object> mediaExtraInfo
                        = baseKSAd.getMediaExtraInfo();
                Object llsid = mediaExtraInfo.get("llsid");
                if (llsid != null) {
                    return llsid.toString();
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }
}
