/*
 * Adapts a plain Runnable to the coroutine scheduler's Task: run() simply delegates to the wrapped
 * Runnable. toString describes the task for debugging.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.Task;

public final class RunnableTask extends Task {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable2, long j, boolean z) {
        super(j, z);
        this.runnable = runnable2;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable2 = this.runnable;
        StringBuilder append = sb.append(runnable2.getClass().getSimpleName()).append('@');
        // The result looks like "Task[Worker@1a2b3c, 5000, Non-blocking]". The class name and hex
        // address identify the runnable, and taskContext chooses Blocking or Non-blocking.
        StringBuilder append2 = append.append(DebugStringsKt.getHexAddress(runnable2)).append(", ").append(this.submissionTime).append(", ");
        return append2.append(this.taskContext ? "Blocking" : "Non-blocking").append(']').toString();
    }
}
