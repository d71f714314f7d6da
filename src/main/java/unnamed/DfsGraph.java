package unnamed;

/**
 * Graph for a depth-first walk: gives the neighbours of one node.
 */
public interface DfsGraph {
    Iterable getItems(Object item);
}
