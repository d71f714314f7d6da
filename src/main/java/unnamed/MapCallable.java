/*
 * A Callable that passes its stored map to the static MapTaskRunner.run and returns that call's
 * result.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MapCallable implements Callable {
    public final Map map;

    public MapCallable(MapTaskRunner runner, Map outerMap) {
        super();
        this.map = outerMap;
    }

    @Override
    public final Object call() {
        return MapTaskRunner.run(this.map);
    }
}
