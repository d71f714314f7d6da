package unnamed;

/**
 * Creates an empty container (a list or a map) to be filled by the caller.
 */
public interface ContainerFactory {
    Object createContainer();
}
