package unnamed;

/**
 * Only joins ScopedComponent and Identifiable and declares no members itself.
 */
public interface TripCoordinator extends ScopedComponent, Identifiable {}
