package unnamed;

/**
 * Adds no members of its own to ArrayIteratorBase.
 */
public interface SyncCallback extends ArrayIteratorBase {}
