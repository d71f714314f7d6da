package unnamed;

import java.util.ArrayDeque;

public class ComparatorInstance {
    public int size;
    public ArrayDeque pending;
    public CompactSet cache;
    public final boolean enabled;
    public final boolean locked;
    public final TypeContext first;
    public final DefaultSettings second;

    public ComparatorInstance(boolean enabled, boolean locked, TypeContext first, DefaultSettings second, TypeRefinement refinement) {
        this.enabled = enabled;
        this.locked = locked;
        this.first = first;
        this.second = second;
    }

    /**
     * ensureInitialized must have run first: both fields start null, and clearing a null one
     * throws NullPointerException.
     */
    public final void clearAll() {
        ArrayDeque arrayDeque = this.pending;
        arrayDeque.clear();

        CompactSet compactSet = this.cache;
        compactSet.clear();
    }


    /**
     * Allows every pair by default; subclasses may override it to narrow this.
     */
    public boolean canMerge(TypeHandle left, TypeHandle right) {
        return true;
    }

    /**
     * Lazily creates the pending queue and the cache.
     */
    public final void ensureInitialized() {
        if (this.pending == null) {
            int initialCapacity = 4;
            this.pending = new ArrayDeque (initialCapacity);
        }
        if (this.cache == null) {
            this.cache = new CompactSet();
        }
    }
}
