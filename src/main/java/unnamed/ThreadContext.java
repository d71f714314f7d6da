/*
 * Coroutine event loop whose thread is fixed at construction and reported back by getThread.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadContext extends EventLoopImplBase {
    public final Thread thread;

    public ThreadContext(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
