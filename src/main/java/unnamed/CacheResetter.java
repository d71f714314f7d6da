package unnamed;

/**
 * Resets a cache to its initial state.
 */
public interface CacheResetter {
    void resetCache();
}
