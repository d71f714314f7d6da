package unnamed;

/**
 * compare receives the descriptor as context alongside both items.
 */
public interface CountingComparator {
    public int compare(DescriptorItem first, DescriptorItem second, AbstractDescriptorBase descriptor);

    public int getCount();
}
