package unnamed;

/**
 * Single-method callback for a LoadResult, usable as a lambda target.
 */
public interface ResultCallback {
    void accept(LoadResult loadResult);
}
