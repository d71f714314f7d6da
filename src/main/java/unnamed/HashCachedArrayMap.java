/*
 * ArrayMap that caches its hash code, with 0 meaning not yet computed; each overridden mutator
 * resets the cache before delegating, so the next hashCode call recomputes it.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedArrayMap extends ArrayMap {
    public int hashCode;

    @Override
    public final void clear() {
        this.hashCode = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        // A map whose real hash is 0 is recomputed on every call, because 0 also serves as the
        // empty-cache marker.
        if (this.hashCode == 0) {
            int hashCodeSuper = super.hashCode();
            this.hashCode = hashCodeSuper;
            return hashCodeSuper;
        }
        return this.hashCode;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.hashCode = 0;
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(SimpleArrayMap simpleArrayMap) {
        this.hashCode = 0;
        super.putAll(simpleArrayMap);
    }

    @Override
    public final Object removeAt(int index) {
        this.hashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object obj) {
        this.hashCode = 0;
        return super.setValueAt(index, obj);
    }
}
