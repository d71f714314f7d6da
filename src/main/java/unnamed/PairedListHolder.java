/*
 * Pairs a GroupKey with a list of items; the list passed in is stored as is, not copied.
 */
package unnamed;

import java.util.ArrayList;

public final class PairedListHolder {
    public final GroupKey key;
    public final ArrayList items;

    public PairedListHolder(GroupKey key, ArrayList items) {
        super();
        this.key = key;
        this.items = items;
    }
}
