/*
 * Starts a dialog holder's animator once a fixed delay after its recorded start time has passed.
 * The waiting happens on the calling thread, and the start itself is posted to the anchor view.
 */
package unnamed;

public final class DelayedStartRunnable implements Runnable {
    public final byte mode;
    public final ShareDialogHolder target;


    public DelayedStartRunnable(ShareDialogHolder target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ShareDialogHolder target = this.target;
        switch (mode) {
            case 0: {
                // Wait until 3.5 s after the start time, then start the animator on the view's thread
                while (true) {
                    // This is recomputed on each pass, so an interrupted sleep just loops and
                    // sleeps for whatever time is left; for example, startTime 1000 at now 2000
                    // gives 2500 ms.
                    long remaining = target.startTime + 3500L - System.currentTimeMillis();
                    if (remaining <= 0L) {
                        // A holder cancelled during the wait returns without posting, so its
                        // animator is never started.
                        if (!target.cancelled) {
                            target.animator.setStartDelay(0L);
                            target.anchorView.post(new DelayedStartRunnable(target, (byte) 1));
                        }
                        return;
                    }
                    try {
                        Thread.sleep(remaining, 0);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Mode 1, like any mode other than 0, starts the animator directly; mode 0 posts this
            // form so that the start runs on the view's thread rather than the sleeping one.
            default:
                target.animator.start();
        }
    }
}
