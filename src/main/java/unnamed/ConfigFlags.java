package unnamed;

import jxl.common.Logger;

public final class ConfigFlags {
    public static final boolean ENABLED;
    public static final byte MODE_TWO;
    public static final byte MODE_FOUR;
    public boolean active;
    public int maxRetries;
    public int retryCount;
    static {
        // Logger.getLogger runs once, before these constants are assigned, on first class
        // use.
        Logger.getLogger(ConfigFlags.class);
        ENABLED = true;
        MODE_TWO = 2;
        MODE_FOUR = 4;
    }
}
