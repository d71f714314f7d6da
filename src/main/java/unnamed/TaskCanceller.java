/*
 * Cancellation listener that acts only when told cancelled is true; a false call does nothing. It
 * then goes over every task in the shared task state under the lock and clears each one that is
 * neither complete nor already cleared. Each cleared task is queued in pendingTasks while the
 * state is paused, or started straight away otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class TaskCanceller implements CancelListener {

    public final SyncLock lock;
    public final TaskState taskState;

    public TaskCanceller(SyncLock lock, TaskState taskState) {
        this.lock = lock;
        this.taskState = taskState;
    }

    @Override
    public void onCancelled(boolean cancelled) {
        if (cancelled) {
            synchronized (this.lock) {
                TaskState taskState = this.taskState;
                ArrayList<PendingTask> tasks = (ArrayList<PendingTask>) ComparatorFactory.toArrayList((Set) taskState.allTasks);
                int size = tasks.size();
                int i = 0;
                while (i < size) {
                    PendingTask task = tasks.get(i);
                    i++;
                    // Tasks that are complete or already cleared are left untouched.
                    if (!task.isComplete() && !task.isCleared()) {
                        task.clear();
                        if (taskState.paused) {
                            ((HashSet) taskState.pendingTasks).add(task);
                        } else {
                            task.start();
                        }
                    }
                }
            }
        }
    }
}
