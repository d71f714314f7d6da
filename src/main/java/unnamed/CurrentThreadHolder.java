/*
 * Gives each thread one lazily made coroutine event loop: the first getCurrent on a thread stores
 * a BlockingEventLoop bound to it, and later calls on that thread return the same loop.
 */
package unnamed;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.BlockingEventLoop;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal current = new ThreadLocal<>();

    public static final EventLoop getCurrent() {
        ThreadLocal local = current;
        EventLoop loop = (EventLoop) local.get();
        if (loop == null) {
            loop = new BlockingEventLoop(Thread.currentThread());
            local.set(loop);
        }

        return loop;
    }

}
