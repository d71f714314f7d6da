/*
 * Schedules tasks from TaskQueues onto a thread pool. Each queue sits in the ready list (pending
 * tasks, none running) or the busy list (one task running). kickQueue and finishTask move queues
 * between these lists, and awaitNextTask takes the first due task or otherwise sleeps until the
 * earliest pending one. startThread submits the shared runnable to the backend executor. wait and
 * notify need the caller to hold this runner's monitor; only newQueue synchronizes by itself.
 */
package unnamed;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {

    /**
     * True while one thread is blocked in awaitNextTask's wait; while it is set, other callers
     * return null instead of waiting too, and kickQueue notifies instead of starting a thread.
     */
    public boolean awaiting;
    public final ShowResultRunnable runnable;
    public final Logger logger;
    public long nextExecuteNanos;
    public int nextQueueId;
    public final ArrayList busyQueues;
    public final ArrayList readyQueues;
    public int maxThreads;
    public int runningThreads;
    public final ProtoTypeTable backend;

    public TaskRunner(ProtoTypeTable backend) {
        LOGGER.getClass();
        this.backend = backend;
        logger = LOGGER;
        this.nextQueueId = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.runnable = new ShowResultRunnable(this, (byte) 13);
    }

    /**
     * An l of -1 means no rerun. Any other value reschedules the task unless the queue was
     * cancelled or shut down while it ran. When b is true, no thread is started even if the queue
     * still has tasks.
     */
    public final void finishTask(Task task, long l, boolean b) {

        TimeZone timeZone = Util.timeZone;
        TaskQueue queue = task.queue;
        queue.getClass();

        // Only the queue's active task may finish; any other task is reported and ignored.
        if (queue.activeTask != task) {
            ErrorLogger.fail("Check failed.");
            return;
        }

        // The cancel flag is read and then cleared, so it blocks only this run's reschedule.
        boolean cancelRequested = queue.cancelRequested;
        queue.cancelRequested = false;
        queue.activeTask = null;

        busyQueues.remove(queue);

        if (l != -1L && !cancelRequested && !queue.shutdown) {
            queue.reschedule(task, l, true);
        }

        if (!queue.futureTasks.isEmpty()) {
            readyQueues.add(queue);
            if (!b) {
                startThread();
            }
        }
    }

    public final Task awaitNextTask() {
        long ms;

        TimeZone timeZone = Util.timeZone;

        while (true) {
            if (readyQueues.isEmpty()) {
                return null;
            }

            boolean multipleReady = false;
            long l = System.nanoTime();
            long n = Long.MAX_VALUE;
            Task task = null;

            // Find the first task that is due, and the shortest wait until the next one.
            Iterator iterator = readyQueues.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                TaskQueue queue = (TaskQueue) iterator.next();
                Task t = (Task) queue.futureTasks.get(0);
                // The remaining wait is clamped at 0: a task 5,000 ns overdue gives 0 and counts
                // as due, while one 2 ms ahead gives 2,000,000.
                long t2 = Math.max(0L, t.executeNanos - l);
                if (t2 > 0L) {
                    n = Math.min(t2, n);
                    continue;
                }

                // A second due task means more work is ready, so the scan stops and a thread is
                // started below.
                if (task != null) {
                    multipleReady = true;
                    break;
                }
                task = t;
            }

            if (task != null) {
                timeZone = Util.timeZone;

                // -1 marks the task as taken, and its queue moves from ready to busy so no other
                // thread takes from it until finishTask.
                task.executeNanos = -1L;
                TaskQueue queue = task.queue;
                queue.getClass();

                queue.futureTasks.remove(task);

                readyQueues.remove(queue);
                queue.activeTask = task;

                busyQueues.add(queue);
                if (multipleReady || (!awaiting && !readyQueues.isEmpty())) {
                    startThread();
                }
                return task;
            }

            // Only one thread waits; if the earliest deadline is now sooner than the waiter's
            // planned wake time, the waiter is notified so it rescans.
            if (awaiting) {
                if (n < nextExecuteNanos - l) {
                    notify();
                }
                return null;
            }

            awaiting = true;
            nextExecuteNanos = l + n;

            try {
                timeZone = Util.timeZone;
                if (n > 0L) {
                    // Example: n = 2,500,000 splits into 2 ms and 500,000 ns for wait.
                    ms = n / 1000000L;
                    long ns = n - (1000000L * ms);
                    if (ms <= 0L && n <= 0L) {
                        continue;
                    }
                    wait(ms, (int) ns);
                }
            } catch (InterruptedException e) {
                // On interrupt, every queue's tasks are cancelled, ready queues left empty are
                // dropped, and the loop rescans.
                timeZone = Util.timeZone;
                for (int i = busyQueues.size() - 1; -1 < i; i--) {
                    ((TaskQueue) busyQueues.get(i)).cancelAll();
                }
                for (int k = this.readyQueues.size() - 1; -1 < k; k--) {
                    TaskQueue queue = (TaskQueue) readyQueues.get(k);
                    queue.cancelAll();
                    if (queue.futureTasks.isEmpty()) {
                        readyQueues.remove(k);
                    }
                }
            } finally {
                awaiting = false;
            }
        }
    }

    public final void kickQueue(TaskQueue queue) {
        queue.getClass();
        TimeZone timeZone = Util.timeZone;

        if (queue.activeTask == null) {
            if (!queue.futureTasks.isEmpty()) {
                byte[] bytes = ByteArrays.EMPTY;
                if (!readyQueues.contains(queue)) {
                    readyQueues.add(queue);
                }
            } else {
                readyQueues.remove(queue);
            }
        }

        // A sleeping waiter is woken to rescan rather than another thread being started.
        if (awaiting) {
            notify();

            return;
        }
        startThread();
    }

    public final TaskQueue newQueue() {
        int id;
        synchronized (this) {
            id = nextQueueId++;
        }
        return new TaskQueue(this, ArrayIndexHelper.prefixed(id, "Q"));
    }

    public final void startThread() {

        TimeZone timeZone = Util.timeZone;
        if (runningThreads > maxThreads) {
            return;
        }
        runningThreads++;

        ProtoTypeTable backend = this.backend;
        ((ThreadPoolExecutor) backend.executor).execute(runnable);
    }

    public static final TaskRunner INSTANCE;
    public static final Logger LOGGER;

    static {
        // The shared instance gets a backend whose thread factory is given the utility thread
        // prefix followed by " TaskRunner".
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        logger.getClass();
        LOGGER = logger;
        Object companion = ProtoTypeTable.Companion;
        StringBuilder sb = new StringBuilder();
        String str = ArrayIndexHelper.appendAndBuild(sb, Util.threadPrefix, " TaskRunner");
        NamedThreadFactory factory = new NamedThreadFactory(str, true);
        ProtoTypeTable backend = new ProtoTypeTable(factory);
        INSTANCE = new TaskRunner(backend);
    }
}
