/*
 * A delayed callback that triggers the ad controller's timeout only if the timestamp it captured
 * is still current, so a callback scheduled for an older timestamp does nothing. Both kinds run
 * the same steps.
 */
package unnamed;

public final class TimedCallback implements Runnable {
    public final byte kind;
    public final AdController target;
    public final long timestamp;

    public TimedCallback(AdController target, long timestamp, int i, byte b) {
        this.kind = b;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdController adController = this.target;
                long time = this.timestamp;
                // The timestamp check keeps this callback from acting for any timestamp other than
                // the one the tracker currently holds.
                if (adController.tracker.isCurrent(time)) {
                    adController.handleTimeout();
                }
                break;
            default:
                AdController adController2 = this.target;
                long time2 = this.timestamp;
                if (adController2.tracker.isCurrent(time2)) {
                    adController2.handleTimeout();
                }
                break;
        }
    }
}
