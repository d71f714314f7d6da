/*
 * Reports the holder's ad status when called: 2 if the ad is present and isValid() is true,
 * otherwise 4. The ad is read afresh on each call.
 */
package unnamed;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class ValidityCheckCallable implements Callable {

    public final AdHolder holder;

    public ValidityCheckCallable(AdHolder holder) {
        this.holder = holder;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        LADI ladi = this.holder.ad;
        return Integer.valueOf((ladi == null || !ladi.isValid()) ? 4 : 2);
    }
}
