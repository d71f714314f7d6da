package unnamed;

/**
 * Carries only the active flag. c() always returns null.
 */
public final class EmptyState implements wn0 {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final xf1 c() {
        return null;
    }

    @Override
    public final boolean b() {
        return this.active;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
