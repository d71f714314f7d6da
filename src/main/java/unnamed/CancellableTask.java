/*
 * Runs one attempt of a plan as a queue task. Any throwable is turned into a result with code 2.
 * The result is put on the tracker's result deque only while the plan is still in the in-progress
 * list, so results of plans removed in the meantime are dropped.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class CancellableTask extends QueueTask {
    public final AttemptPlan request;
    public final AttemptTracker queue;

    public CancellableTask(String str, AttemptPlan plan, AttemptTracker tracker) {
        super(str, true);

        this.request = plan;
        this.queue = tracker;
    }

    @Override
    public final long runTask() {
        try {
            AttemptPlan plan = this.request;
            AttemptResult result;
            try {
                result = plan.attempt();
            } catch (Throwable th) {
                result = new AttemptResult(plan, null, th, 2);
            }
            AttemptTracker tracker = this.queue;
            if (((CopyOnWriteArrayList) tracker.inProgress).contains(plan)) {
                ((LinkedBlockingDeque) tracker.results).put(result);
            }
            // Returns -1 after a single run, whatever the outcome.
            return -1L;
        } catch (Throwable th2) {
            throw sneakyRethrow(th2);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Because of erasure the cast is never checked, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
