/*
 * Runs a task once and hands its result to a shared result queue, but only while the task is still
 * listed there. A thrown error becomes a result carrying that error, so callers read failures from
 * the queue instead of from this thread. runOnce returns -1 whenever it returns.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class QueueingTask extends NamedTask {
    public final TaskCallable task;
    public final ia0 resultQueue;

    @Override
    public final long runOnce() {
        try {
            TaskResult result;
            try {
                result = this.task.call();
            } catch (Throwable e) {
                // The task's throw is captured as a result with code 2 and a null value instead of
                // escaping.
                result = new TaskResult(this.task, null, e, 2);
            }

            ia0 queue = this.resultQueue;
            // The result of a task no longer in the list is dropped; put waits if the deque is
            // full and may be interrupted, which sneakyThrow passes on.
            if (((CopyOnWriteArrayList) queue.d).contains(this.task)) {
                ((LinkedBlockingDeque) queue.e).put(result);
            }

            return -1L;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public QueueingTask(String name, TaskCallable task, ia0 resultQueue) {
        super(name, true);
        this.task = task;
        this.resultQueue = resultQueue;
    }

    // passes a checked exception (such as an interrupted put) on unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
