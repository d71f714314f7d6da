/*
 * Adapts a TaskSource to Callable: each call runs source.execute and returns its result unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final TaskSource source;

    public ResultCallable(TaskSource taskSource) {
        this.source = taskSource;
    }

    @Override
    public Object call() {
        return source.execute();
    }
}
