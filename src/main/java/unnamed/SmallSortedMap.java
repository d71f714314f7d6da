/*
 * Keeps up to maxSize entries in a sorted list searched by binary search, and spills the rest into
 * a TreeMap overflow. Inserting into a full list pushes the list's largest entry to the overflow.
 * Removing from the list pulls the overflow's smallest entry back, so the list keeps the smallest
 * keys and stays full while the overflow has entries. Both stores start as shared empty
 * collections and are swapped for real ones on first write. Once immutable is set, the mutating
 * methods here throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int ZERO_INDEX = 0;
    /**
     * Built on the first entrySet() call and reused after that.
     */
    public volatile MapEntrySet entrySetView;
    /**
     * Capacity of sortedEntries before new entries go to the overflow.
     */
    public final byte maxSize;
    public boolean immutable;
    /**
     * Collections.EMPTY_MAP until getOverflowMap first replaces it; whenever it holds entries, it
     * is a TreeMap.
     */
    public Map overflow;
    /**
     * Entries ordered by key; Collections.EMPTY_LIST until the first insert.
     */
    public List sortedEntries;

    public SmallSortedMap(int i) {
        this.maxSize = (byte) i;
        this.sortedEntries = Collections.EMPTY_LIST;
        this.overflow = Collections.EMPTY_MAP;
    }

    // Returns the index of the key, or -(insertion point + 1) when it is absent.
    public final int binarySearch(Comparable comparable) {
        int compareTo;
        int size = this.sortedEntries.size();
        int i = size - 1;
        // The last entry is checked first, so a key above every stored key returns -(size + 1)
        // without a full search. With keys [2,5,9], key 12 gives -4 and key 9 gives 2.
        if (i >= 0) {
            compareTo = comparable.compareTo(((SortedMapEntry) this.sortedEntries.get(i)).key);
            if (compareTo > 0) {
                return -(size + 1);
            }
            if (compareTo == 0) {
                return i;
            }
        }
        // size is reused as the low bound. When the key is absent, low ends at the insertion
        // point. With [2,5,9] and key 6: mid 1 holds 5 < 6, so low becomes 2; mid 2 holds 9 > 6,
        // so high becomes 1; the result is -(2+1) = -3.
        size = 0;
        while (size <= i) {
            int i2 = (size + i) / 2;
            compareTo = comparable.compareTo(((SortedMapEntry) this.sortedEntries.get(i2)).key);
            if (compareTo < 0) {
                i = i2 - 1;
            } else if (compareTo <= 0) {
                return i2;
            } else {
                size = i2 + 1;
            }
        }
        return -(size + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Removes the list entry at index i. If the overflow has entries, its first one, the smallest
     * since it is a TreeMap, is appended to the list. That key is larger than every remaining list
     * key, so appending keeps the order.
     */
    public final Object removeAt(int i) {
        checkMutable();
        Object value = ((SortedMapEntry) this.sortedEntries.remove(i)).value;
        if (!this.overflow.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry entry;
            this.sortedEntries.add(new SortedMapEntry(this, (Comparable) (entry = (Map.Entry) it.next()).getKey(), entry.getValue()));
            it.remove();
        }
        return value;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public void clear() {
        checkMutable();
        if (!this.sortedEntries.isEmpty()) {
            this.sortedEntries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // A key that is not Comparable fails the cast with ClassCastException instead of returning
        // false.
        return binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override // java.util.AbstractMap
    public Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapEntrySet(this, (byte) 2);
        }
        return this.entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((SortedMapEntry) this.sortedEntries.get(binarySearch)).value;
        }
        return this.overflow.get(comparable);
    }

    /**
     * Returns a shared empty iterable when nothing has overflowed, rather than the entry set of
     * the placeholder map.
     */
    public final Iterable getOverflowEntries() {
        if (this.overflow.isEmpty()) {
            Iterable entries = ContinuationInterceptorHelper.emptyIterable;
            return entries;
        }
        return this.overflow.entrySet();
    }

    /**
     * Swaps the empty placeholder for a TreeMap on first use, so callers always get a writable
     * SortedMap. It is called only on write paths, hence the mutability check.
     */
    public final SortedMap getOverflowMap() {
        checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
        }
        return (SortedMap) this.overflow;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Object put(Object obj, Object obj2) {
        // The key is cast to FieldKey, so put accepts only FieldKey keys; others fail with
        // ClassCastException.
        return putEntry((FieldKey) obj, obj2);
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            // A key already in the list has its value replaced in place through its entry.
            return ((SortedMapEntry) this.sortedEntries.get(binarySearch)).setValue(obj);
        }
        checkMutable();
        boolean isEmpty = this.sortedEntries.isEmpty();
        int i = this.maxSize;
        // The placeholder list is swapped for an ArrayList sized to maxSize before the first
        // insert.
        if (isEmpty && !(this.sortedEntries instanceof ArrayList)) {
            this.sortedEntries = new ArrayList(i);
        }
        // Decodes the insertion point from the negative search result. With maxSize 3, list
        // [2,5,9] and key 4, the search gives -2, so i2 = 1. The list is full, so 9 moves to the
        // overflow and 4 goes in at index 1, giving [2,4,5].
        int i2 = -(binarySearch + 1);
        if (i2 < i) {
            if (this.sortedEntries.size() == i) {
                SortedMapEntry lastEntry = (SortedMapEntry) this.sortedEntries.remove(i - 1);
                getOverflowMap().put(lastEntry.key, lastEntry.value);
            }
            this.sortedEntries.add(i2, new SortedMapEntry(this, comparable, obj));
            return null;
        }
        // An insertion point at or past maxSize sends the key straight to the overflow. For
        // example, key 12 into full [2,5,9] gives i2 = 3.
        return getOverflowMap().put(comparable, obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return removeAt(binarySearch);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public int size() {
        // Total count is list entries plus overflow entries; the two never share a key.
        int size = this.sortedEntries.size();
        return this.overflow.size() + size;
    }
}
