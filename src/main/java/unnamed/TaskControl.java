/*
 * Task lifecycle contract: start, pause, clear, four status queries, and a replacement test.
 */
package unnamed;

public abstract interface TaskControl
{

    void start();

    void clear();

    void pause();

    boolean isRunning();

    boolean isPending();

    boolean isCancelled();

    boolean isComplete();

    boolean shouldReplace(TaskControl param);
}
