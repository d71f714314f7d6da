/*
 * Returns 2 when the holder's lite ad exists and reports itself valid, and 4 when it is missing or
 * invalid.
 */
package unnamed;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdValidityTask implements Callable {

    public final AdHolder adHolder;

    public AdValidityTask(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public Object call() {
        LiteAbstractAD liteAbstractAD = this.adHolder.liteAd;
        return Integer.valueOf((liteAbstractAD == null || !liteAbstractAD.isValid()) ? 4 : 2);
    }
}
