package unnamed;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

/**
 * Reads the "llsid" entry from a wrapped ad's media extra info and returns it as a string.
 */
public final class LlsidCallable implements Callable {

    public final AdWrapper source;

    public LlsidCallable(AdWrapper adWrapper) {
        source = adWrapper;
    }

    @Override
    public Object call() {

        Object llsid;

        AdWrapper adWrapper = source;
        // Any Throwable here, such as one from a null extra-info map, yields null, as does a
        // missing ad or entry.
        try {
            BaseKSAd baseAd = adWrapper.baseAd;
            if (baseAd != null) {
                llsid = baseAd.getMediaExtraInfo().get("llsid");
                if (llsid != null) {
                    return llsid.toString();
                } else {
                    return null;
                }
            }
        } catch (Throwable ignored) {
            return null;
        }

        return null;
    }
}
