/*
 * Runs each task on the main thread or on the disk-IO executor of ArchTaskExecutor, or runs it
 * directly on the calling thread. The mode byte given at construction picks which.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchExecutor implements Executor {
    public final byte threadMode;

    public ArchExecutor(byte threadMode) {
        this.threadMode = threadMode;
    }

    public void execute(Runnable runnable) {
        switch (this.threadMode) {
            case 0:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                break;
            case 1:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
            // Any mode other than 0 or 1 runs the task synchronously, before execute returns.
            default:
                runnable.run();
        }

    }
}
