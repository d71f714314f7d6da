package unnamed;

import java.util.HashMap;

public abstract class FileFormatRegistry {
    /**
     * Keys are lowercase format names. HashMap lookups are case-sensitive, so callers must
     * lower-case extensions first.
     */
    public static final HashMap<String, Class<?>> formatClasses = new HashMap<>();

    static {
        formatClasses.put("zip", StorageUtils.class);
        formatClasses.put("sqlite", ReflectionSupport.class);
        formatClasses.put("mbtiles", CommonUtils.class);
        formatClasses.put("gemf", SetHelpers.class);
    }
}
