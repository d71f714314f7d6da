package unnamed;

/**
 * Lets a cache be trimmed to a memory level or cleared.
 */
public interface CacheController {
    void setLevel(int level);

    void clearCache();
}
