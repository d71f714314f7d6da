/*
 * A Callable that reads the request_id entry from an ad's extra info and returns it as text, or
 * null when there is no ad or entry or the lookup throws.
 */
package unnamed;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class RequestIdFetcher implements Callable {
    public final LiteAdRequest holder;

    public RequestIdFetcher(LiteAdRequest holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        LiteAdRequest holder = this.holder;
        // Any Throwable raised in the lookup is caught, so the caller gets null instead of an
        // exception.
        try {
            LiteAbstractAD ad = holder.ad;
            if (ad != null) {
                Object requestId = ad.getExtraInfo().get("request_id");
                if (requestId != null) {
                    // Non-string values are turned into text with toString.
                    return requestId.toString();
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }
}
