/*
 * Pairs a list item and flag with an int priority; compareTo orders ascending, e.g. priority 3
 * against 7 gives -4.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final int priority;
    public final ListItem item;

    public final boolean flag;

    public PrioritizedItem(int n, ListItem item, boolean flag) {
        priority = n;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public final int compareTo(Object o) {
        return priority - ((PrioritizedItem) o).priority;
    }
}
