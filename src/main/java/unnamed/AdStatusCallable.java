/*
 * Reports the state of the owning loader's ad as a Callable result: 4 when the ad is missing or
 * not valid, otherwise 2.
 */
package unnamed;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStatusCallable implements Callable {
    public final GdtAdLoader owner;

    public AdStatusCallable(GdtAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        GdtAdLoader owner = this.owner;
        LiteAbstractAD litead = owner.liteAd;
        return (litead == null || !litead.isValid()) ? 4 : 2;
    }
}
