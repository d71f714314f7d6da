/*
 * A coroutine Incomplete state that has no node list and carries only an active flag.
 */
package unnamed;

import kotlinx.coroutines.NodeList;
import kotlinx.coroutines.Incomplete;

public final class EmptyState implements Incomplete {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        // Prints Empty{Active} when active and Empty{New} otherwise.
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
