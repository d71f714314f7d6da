/*
 * Collection view over an ArrayHashMap that holds no storage of its own: size, emptiness, lookups
 * and iteration read the map directly, and removals delete entries from the map. Both modes refuse
 * adds. remove, removeAll and retainAll call the map's checkIsMutable before changing anything,
 * and the bulk operations then defer to BaseMutableCollection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// Entry view (type 0) or key view (other types) over an ArrayHashMap.
public final class MapViewCollection extends BaseMutableCollection {
    public final int type;

    public final ArrayHashMap map;

    public MapViewCollection(ArrayHashMap arrayHashMap, int i) {
        super(0);
        this.type = i;
        this.map = arrayHashMap;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.type) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        // A null argument fails with NullPointerException before the unsupported-operation error.
        collection.getClass();
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.type) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.type) {
            case 0:
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    // An entry matches only if its key is present and the value stored at that
                    // key's index equals its value; with the map {a=1}, a=1 matches but a=2 and
                    // b=1 do not.
                    int i = this.map.findKey(((Map.Entry) obj).getKey());
                    if (i >= 0) {
                        Object[] objArr = this.map.valuesArray;
                        objArr.getClass();
                        z = ObjectUtils.areEqual(objArr[i], ((Map.Entry) obj).getValue());
                    }
                }
                // Any argument that is not a Map.Entry yields false.
                return z;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (this.type) {
            case 0:
                collection.getClass();
                // Entry containment goes to the map's containsAllEntries; the key view uses the
                // base class instead.
                return this.map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final int computeSize() {
        switch (this.type) {
            case 0:
                // Both modes report one element per map entry.
                return this.map.count;
            default:
                return this.map.count;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.type) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                // Iterator mode 0 is passed for the entry view and 1 for the key view.
                return new MapViewIterator(this.map, 0);
            default:
                return new MapViewIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z;
        switch (this.type) {
            case 0:
                // Non-entry arguments return false without the mutability check. An entry is
                // removed only when both its key and value match, as in contains.
                if (obj instanceof Map.Entry) {
                    this.map.checkIsMutable();
                    ArrayHashMap arrayHashMap = this.map;
                    int i = arrayHashMap.findKey(((Map.Entry) obj).getKey());
                    if (i < 0) {
                        return false;
                    }
                    Object[] objArr = arrayHashMap.valuesArray;
                    objArr.getClass();
                    if (ObjectUtils.areEqual(objArr[i], ((Map.Entry) obj).getValue())) {
                        arrayHashMap.removeEntryAt(i);
                        return true;
                    }
                }
                return false;
            default:
                // The key view removes the entry for the key whatever its value; a missing key
                // returns false.
                this.map.checkIsMutable();
                ArrayHashMap arrayHashMap2 = this.map;
                int i2 = arrayHashMap2.findKey(obj);
                if (i2 < 0) {
                    z = false;
                } else {
                    arrayHashMap2.removeEntryAt(i2);
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.type) {
            case 0:
                collection.getClass();
                // The null check and the mutability check run before delegating to the base class.
                this.map.checkIsMutable();
                return super.removeAll(collection);
            default:
                collection.getClass();
                this.map.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.type) {
            case 0:
                collection.getClass();
                this.map.checkIsMutable();
                return super.retainAll(collection);
            default:
                collection.getClass();
                this.map.checkIsMutable();
                return super.retainAll(collection);
        }
    }
}
