package unnamed;

import java.util.List;

/**
 * Combines List with ArrayIteratorBase and adds no members of its own.
 */
public interface ExtendedList extends List, ArrayIteratorBase {}
