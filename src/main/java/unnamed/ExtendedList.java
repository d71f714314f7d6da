package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.List;

/**
 * Combines List with KMappedMarker and adds no members of its own.
 */
public interface ExtendedList extends List, KMappedMarker {}
