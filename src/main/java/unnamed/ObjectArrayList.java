/*
 * Growable list backed by an Object array whose first size slots hold the elements; removals null
 * out the slots they free. The Collection-style mutators check the immutable flag and the index,
 * then funnel into unchecked helpers: growAndShift for inserts, removeAt, removeRangeInternal and
 * retainOrRemoveMatching for removals. These helpers move the array tail and bump modCount. Reads
 * are bounds-checked against size rather than the array's capacity. Iterators and sub-lists are
 * built over this list and its array.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractRemovableList implements RandomAccess, Serializable {
    public Object[] array;
    public int size;
    /**
     * Set in the shown code only for EMPTY; when true, the checked mutators throw
     * UnsupportedOperationException while reads still work.
     */
    public boolean immutable;

    /**
     * Shared zero-capacity list that rejects changes, so it can be handed out where an empty list
     * is needed.
     */
    public static final ObjectArrayList EMPTY;

    static {
        ObjectArrayList list = new ObjectArrayList(0);
        list.immutable = true;
        EMPTY = list;
    }

    public ObjectArrayList(int capacity) {
        super(0);
        // Negative capacity is rejected; zero is allowed and the array grows on the first add.
        if (capacity < 0) {
            Logger2.throwIllegalArgument("capacity must be non-negative.");
            throw null;
        }

        this.array = new Object[capacity];
    }

    public void add(int index, Object element) {
        this.checkMutable();
        ReadOnlyList.Companion.checkPositionIndex(index, this.size);
        ++this.modCount;
        this.growAndShift(index, 1);
        this.array[index] = element;
    }

    public boolean add(Object element) {
        this.checkMutable();
        int position = this.size;
        ++this.modCount;
        this.growAndShift(position, 1);
        this.array[position] = element;
        return true;
    }

    public boolean addAll(int index, Collection elements) {
        this.checkMutable();
        ReadOnlyList.Companion.checkPositionIndex(index, this.size);
        int newElementsSize = elements.size();
        this.insertAllAt(index, elements, newElementsSize);
        // Returns true only when the collection was non-empty, although insertAllAt bumps modCount
        // even for an empty one.
        return newElementsSize > 0;
    }

    public boolean addAll(Collection elements) {
        this.checkMutable();
        int idx = this.size;
        int newElementsSize = elements.size();
        this.insertAllAt(idx, elements, newElementsSize);
        return newElementsSize > 0;
    }

    public void clear() {
        this.checkMutable();
        this.removeRangeInternal(0, this.size);
    }

    @Override
    public int computeSize() {
        return this.size;
    }

    /**
     * Equal to any List with the same size and pairwise areEqual elements, so a
     * java.util.ArrayList holding the same items compares equal.
     */
    public boolean equals(Object other) {
        if (other != this) {
            if (other instanceof List) {
                Object[] elements = this.array;
                int otherSize = ((List) other).size();
                if (this.size == otherSize) {
                    for (int k = 0; k < otherSize; ++k) {
                        if (!ObjectUtils.areEqual(elements[k], ((List) other).get(k))) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public Object removeElementAt(int index) {
        this.checkMutable();
        ReadOnlyList.Companion.checkElementIndex(index, this.size);
        return this.removeAt(index);
    }

    public Object get(int index) {
        ReadOnlyList.Companion.checkElementIndex(index, this.size);
        return this.array[index];
    }

    public int hashCode() {
        // Follows the List hash formula, result = 31 * result + element hash, with null counted as
        // 0; for ["a", null] it gives 31 * 1 + 97 = 128, then 31 * 128 + 0 = 3968.
        Object[] elements = this.array;
        int result = 1;
        int i = 0;

        for (int count = this.size; i < count; ++i) {
            Object element = elements[i];
            int scaled = 31 * result;
            int elementHash = element != null ? element.hashCode() : 0;
            result = scaled + elementHash;
        }

        return result;
    }

    public int indexOf(Object element) {
        int i = 0;

        for (int count = this.size; i < count; ++i) {
            if (ObjectUtils.areEqual(this.array[i], element)) {
                return i;
            }
        }

        return -1;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public Iterator iterator() {
        return this.listIterator(0);
    }

    /**
     * Opens the whole gap before filling it, so it expects the iterator to yield at least
     * newElementsSize items; callers pass the collection's own size().
     */
    public void insertAllAt(int index, Collection elements, int newElementsSize) {
        ++this.modCount;
        this.growAndShift(index, newElementsSize);
        Iterator iterator = elements.iterator();

        for (int offset = 0; offset < newElementsSize; ++offset) {
            this.array[index + offset] = iterator.next();
        }

    }

    /**
     * Unchecked form of add(int, Object): it checks neither mutability nor the index, so callers
     * must ensure 0 <= index <= size.
     */
    public void insertAt(int index, Object value) {
        ++this.modCount;
        this.growAndShift(index, 1);
        this.array[index] = value;
    }

    public void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public int lastIndexOf(Object element) {
        // Scans backwards from the last used slot; an empty list starts at -1 and returns -1 at
        // once.
        int i = this.size - 1;

        if (i >= 0) {
            while (!ObjectUtils.areEqual(this.array[i], element)) {
                if (i == 0) {
                    return -1;
                }

                --i;
            }

            return i;
        }
        return -1;
    }

    public ListIterator listIterator(int index) {
        ReadOnlyList.Companion.checkPositionIndex(index, this.size);
        return (ListIterator) (new ArrayListIterator(this, index));
    }

    /**
     * Grows the array if needed, then shifts the tail up to leave n free slots at index for the
     * caller to fill. For [a, b, c] with index 1 and n 2, b and c move to slots 3 and 4 and size
     * becomes 5.
     */
    public void growAndShift(int index, int n) {
        int minCapacity = this.size + n;
        // A negative sum means size + n overflowed int, which is reported as out of memory rather
        // than passed on as a capacity.
        if (minCapacity < 0) throw new OutOfMemoryError();
        if (minCapacity > this.array.length) {
            int newSize = ReadOnlyList.Companion.newCapacity(this.array.length, minCapacity);
            Object[] oldArray = this.array;
            oldArray.getClass();

            this.array = Arrays.copyOf(oldArray, newSize);
        }

        ArrayUtils.copy(this.array, this.array, index + n, index, this.size);
        this.size += n;
    }

    /**
     * No bounds or mutability check here; removeElementAt does both before calling in.
     */
    public Object removeAt(int index) {
        ++this.modCount;
        Object removed = this.array[index];
        ArrayUtils.copy(this.array, this.array, index, index + 1, this.size);
        Object[] elements = this.array;
        int count = this.size;
        // After the shift, the last used slot holds a duplicate of its neighbour, so it is cleared
        // to keep slots past size null.
        elements[count - 1] = null;
        --this.size;
        return removed;
    }

    /**
     * With offset 0 and length size, as clear() passes, nothing is left to shift and every used
     * slot is nulled.
     */
    public void removeRangeInternal(int offset, int length) {
        if (length > 0) {
            ++this.modCount;
        }

        ArrayUtils.copy(this.array, this.array, offset, offset + length, this.size);
        CommonUtils.clearRange(this.array, this.size - length, this.size);
        this.size -= length;
    }

    /**
     * Compacts matching elements to the front of the range in one pass. For [a, b, c, d] with
     * elements {b, d} and retain false, a and c are kept, 2 is returned and size drops to 2.
     */
    public int retainOrRemoveMatching(int offset, int length, Collection elements, boolean retain) {
        int kept = 0;

        int index;
        Object element;
        for (index = 0; index < length; ++index) {
            element = this.array[index + offset];
            boolean contains = elements.contains(element);
            if (contains == retain) {
                this.array[offset + kept] = this.array[index + offset];
                ++kept;
            }
        }

        int removed = length - kept;
        // Elements after the range slide down to follow the kept ones; then the freed slots at the
        // end are nulled.
        ArrayUtils.copy(this.array, this.array, offset + kept, length + offset, this.size);
        CommonUtils.clearRange(this.array, this.size - removed, this.size);
        if (removed > 0) {
            ++this.modCount;
        }

        this.size -= removed;
        return removed;
    }

    public boolean remove(Object element) {
        this.checkMutable();
        int index = this.indexOf(element);
        if (index >= 0) {
            this.removeElementAt(index);
        }

        return index >= 0;
    }

    public boolean removeAll(Collection elements) {
        this.checkMutable();
        return this.retainOrRemoveMatching(0, this.size, elements, false) > 0;
    }

    public boolean retainAll(Collection elements) {
        this.checkMutable();
        return this.retainOrRemoveMatching(0, this.size, elements, true) > 0;
    }

    public Object set(int index, Object element) {
        this.checkMutable();
        ReadOnlyList.Companion.checkElementIndex(index, this.size);
        Object previous = this.array[index];
        this.array[index] = element;
        return previous;
    }

    public List subList(int fromIndex, int toIndex) {
        ReadOnlyList.Companion.checkRangeIndexes(fromIndex, toIndex, this.size);
        // The sub-list gets this array with offset fromIndex and length toIndex - fromIndex, plus
        // this list as its root.
        return (List) (new ArraySubList(this.array, fromIndex, toIndex - fromIndex, null, this));
    }

    public Object[] toArray() {
        return ArrayUtils.copyRange(this.array, 0, this.size);
    }

    /**
     * A too-small argument yields a new array of the argument's runtime type. Otherwise the
     * elements are copied in, and if room remains the slot after the last one is set to null.
     */
    public Object[] toArray(Object[] array) {
        int initialCapacity = array.length;
        if (initialCapacity < this.size) {
            Object[] copy = Arrays.copyOfRange(this.array, 0, this.size, array.getClass());
            copy.getClass();
            return copy;
        } else {
            ArrayUtils.copy(this.array, array, 0, 0, this.size);
            if (this.size < array.length) {
                array[this.size] = null;
            }

            return array;
        }
    }

    public String toString() {
        return CommonUtils.arrayToString(this.array, 0, this.size, (ObjectArrayList) this);
    }

    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    /**
     * Static access to the inherited modCount, which each structural change above increments and
     * set() leaves alone.
     */
    public static final int modCountOf(ObjectArrayList list) {
        return list.modCount;
    }
}
