/*
 * One process-wide atomic boolean flag, initially false, shared across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
