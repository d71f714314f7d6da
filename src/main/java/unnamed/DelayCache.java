/*
 * Holds one empty HashMap per instance, whatever the mode. It also holds a shared table of delays.
 */
package unnamed;

import java.util.HashMap;

public final class DelayCache
{
    /**
     * Five delays in milliseconds, in rising order: 5 s, 15 s, 1 min, 2 min and 5 min.
     */
    public static final long[] DELAYS_MS;
    public final HashMap cache;
    
    public DelayCache(final byte mode) {
        switch (mode) {
            default: {
                this.cache = new HashMap();
                return;
            }
            case 2: {
                this.cache = new HashMap();
                return;
            }
            case 1: {
                this.cache = new HashMap();
                new HashMap();
                return;
            }
        }
    }
    
    static {
        DELAYS_MS = new long[] { 5000L, 15000L, 60000L, 120000L, 300000L };
    }
}
