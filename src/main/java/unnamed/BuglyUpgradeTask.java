/*
 * A Runnable whose work depends on the mode byte: mode 0 calls r.a(strategy, false) and passes any
 * Throwable to al.a, while any other mode compares the current time with r.b(strategy).
 */
package unnamed;

import com.tencent.bugly.proguard.ak;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r;

public final class BuglyUpgradeTask implements Runnable {

    public final r strategy;
    public final byte mode;

    public BuglyUpgradeTask(r target, byte b) {
        mode = b;
        strategy = target;
    }

    @Override
    public final void run() {
        // Only mode 0 has a case; every other mode goes on past the switch.
        switch (mode) {
            case 0:
                try {
                    r.a(strategy, false);
                    return;
                } catch (Throwable th) {
                    al.a(th);
                    return;
                }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Not due yet: reschedule shortly after the due time.
        if (currentTimeMillis < r.b(strategy)) {
            // The delay is the remaining wait plus 5000 ms: due 2000 ms from now gives 7000.
            ak.a().a(new BuglyUpgradeTask(strategy, (byte) 1), (r.b(strategy) - currentTimeMillis) + 5000L);
            return;
        }
        strategy.a(3, false);
        strategy.a();
    }
}
