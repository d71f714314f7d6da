/*
 * Looks up the "request_id" entry in the extra-info map of the holder's ad when call runs, and
 * returns it as a string; a missing ad, a missing entry or any thrown error yields null.
 */
package unnamed;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdRequestIdCallable implements Callable {
    public final AdHolder holder;

    public AdRequestIdCallable(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        Object obj;
        try {
            LiteAbstractAD liteAbstractAD = this.holder.ad;
            if (liteAbstractAD == null || (obj = liteAbstractAD.getExtraInfo().get("request_id")) == null) {
                return null;
            }
            return obj.toString();
        } catch (Throwable unused) {
            return null;
        }
    }
}
