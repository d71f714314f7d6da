package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal current = new ThreadLocal<>();

    /**
     * On first call a thread gets its own loop; later calls on the same thread return that same
     * loop.
     */
    public static final ThreadEventLoop getCurrent() {
        ThreadLocal local = current;
        ThreadEventLoop loop = (ThreadEventLoop) local.get();
        if (loop == null) {
            loop = new ThreadContext(Thread.currentThread());
            local.set(loop);
        }

        return loop;
    }

}
