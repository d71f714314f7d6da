/*
 * Holds the settings and working state for comparing Kotlin type markers: two flags, a type system
 * context and a type preparator fixed at construction, plus a pending queue and a set that are
 * created lazily. Callers must call ensureInitialized before clearAll, since clearAll reads both
 * collections without a null check.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.reflect.jvm.internal.impl.types.AbstractTypePreparator;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.utils.SmartSet;

public class ComparatorInstance {
    public int size;
    public ArrayDeque pending;
    public SmartSet cache;
    public final boolean enabled;
    public final boolean locked;
    public final TypeSystemContext first;
    public final AbstractTypePreparator second;

    public ComparatorInstance(boolean enabled, boolean locked, TypeSystemContext first, AbstractTypePreparator second, AbstractTypeRefiner refinement) {
        this.enabled = enabled;
        this.locked = locked;
        this.first = first;
        this.second = second;
    }

    public final void clearAll() {
        ArrayDeque arrayDeque = this.pending;
        arrayDeque.clear();

        SmartSet compactSet = this.cache;
        compactSet.clear();
    }


    /**
     * Accepts every pair in this class, whatever the arguments.
     */
    public boolean canMerge(KotlinTypeMarker left, KotlinTypeMarker right) {
        return true;
    }

    /**
     * Lazily creates the pending queue and the cache.
     */
    public final void ensureInitialized() {
        // Each collection is created only while still null, so repeated calls keep any existing
        // contents.
        if (this.pending == null) {
            int initialCapacity = 4;
            this.pending = new ArrayDeque (initialCapacity);
        }
        if (this.cache == null) {
            this.cache = SmartSet.Companion.create();
        }
    }
}
