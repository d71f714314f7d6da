/*
 * Runnable with two roles chosen by kind: kind 0 blocks its thread until 3500 ms after
 * host.lastEventTime and then posts a kind 1 task to host.mainHandler, and kind 1 starts
 * host.animator on that handler's thread.
 */
package unnamed;

public final class DelayedAnimationTask implements Runnable {
    public final int kind;
    public final DelayedAnimationHost host;

    public DelayedAnimationTask(DelayedAnimationHost host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        DelayedAnimationHost host = this.host;
        switch (kind) {
            case 0:
                // Waits until 3500 ms after the recorded time, then posts the animator start.
                while (true) {
                    // lastEventTime is read again on every pass, so an update during the sleep
                    // extends the wait; for example, lastEventTime 10000 and a current time of
                    // 12000 give 1500 ms to sleep.
                    long remaining = (host.lastEventTime + 3500) - System.currentTimeMillis();
                    if (remaining <= 0) {
                        // Cancellation is checked only once the wait is over.
                        if (host.cancelled) {
                            return;
                        }
                        host.animator.setStartDelay(0L);
                        host.mainHandler.post(new DelayedAnimationTask(host, 1));
                        return;
                    }
                    try {
                        // An interrupt just restarts the loop, which recomputes the remaining
                        // time.
                        Thread.sleep(remaining, 0);
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                host.animator.start();
                return;
        }
    }
}
