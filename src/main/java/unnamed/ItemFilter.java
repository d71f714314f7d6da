package unnamed;

/**
 * Decides for each item, given its position, whether it is accepted.
 */
public interface ItemFilter {
    boolean accept(AbstractDescriptorBase item, Scope position);
}
