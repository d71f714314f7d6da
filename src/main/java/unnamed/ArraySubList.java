/*
 * Provides a mutable, random-access view over a slice of an ObjectArrayList's backing array, and
 * such views can be nested inside one another. Reads go straight to the shared array at offset
 * plus index. Each structural change is passed up the parent chain to the root list, and each view
 * along the way adjusts its own size and counter. Writes first check the root's immutable flag.
 * Most operations also compare the root's modification counter with this view's copy, so the view
 * goes stale once the list changes through any other path.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ArraySubList extends AbstractRemovableList implements RandomAccess, Serializable {
   /**
    * Shares the root's array and is re-read from root.array after inserts, so reads follow
    * whatever array the root holds at that point.
    */
   public Object[] elements;
   /**
    * Absolute position of this view's first element in the root array, not relative to the parent;
    * for a root [a,b,c,d,e,f], subList(2,5) has offset 2, and that view's subList(1,3) has offset
    * 3, so get(0) on the inner view reads elements[3], which is d.
    */
   public final int offset;
   public int size;
   /**
    * Null when this view sits directly on the root; otherwise mutations are forwarded to it with
    * absolute indices.
    */
   public final ArraySubList parent;
   public final ObjectArrayList root;

   public ArraySubList(Object[] elements, int offset, int size, ArraySubList parent, ObjectArrayList root) {
      super(0);
      elements.getClass();
      this.elements = elements;
      this.offset = offset;
      this.size = size;
      this.parent = parent;
      this.root = root;
      // Starts in step with the root, so checkForComodification passes until the root's counter
      // moves without this view's counter moving with it.
      this.modCount = ObjectArrayList.modCountOf(root);
   }

   public static final int modCountOf(ArraySubList list) {
      return list.modCount;
   }

   @Override
   public final void add(int index, Object element) {
      this.checkWritable();
      this.checkForComodification();
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkPositionIndex(index, size);
      // The index is checked against this view's size, where size itself is allowed for insertion,
      // and then shifted by offset, so insertOne and the parent chain work only with absolute
      // array positions.
      this.insertOne(this.offset + index, element);
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      elements.getClass();
      this.checkWritable();
      this.checkForComodification();
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkPositionIndex(index, size);
      int count = elements.size();
      this.insertAll(this.offset + index, elements, count);
      // The result depends only on the collection's size read before inserting, so an empty
      // collection returns false and leaves size unchanged.
      return count > 0;
   }

   @Override
   public final void clear() {
      this.checkWritable();
      this.checkForComodification();
      // Removes this view's whole slice from the root, starting at its absolute offset, with a
      // count equal to the view's size.
      this.removeRange(this.offset, this.size);
   }

   @Override
   public final int computeSize() {
      this.checkForComodification();
      return this.size;
   }

   @Override
   public final boolean equals(Object other) {
      this.checkForComodification();
      if (other != this) {
         if (other instanceof List) {
            List list = (List) other;
            Object[] elements = this.elements;
            int size = this.size;
            if (size == list.size()) {
               for (int i = 0; i < size; i++) {
                  if (!ObjectUtils.areEqual(elements[this.offset + i], list.get(i))) {
                     return false;
                  }
               }
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final Object removeElementAt(int index) {
      this.checkWritable();
      this.checkForComodification();
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkElementIndex(index, size);
      return this.removeAt(this.offset + index);
   }

   @Override
   public final Object get(int index) {
      this.checkForComodification();
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkElementIndex(index, size);
      return this.elements[this.offset + index];
   }

   @Override
   public final int hashCode() {
      this.checkForComodification();
      Object[] elements = this.elements;
      int size = this.size;
      // Same formula as List.hashCode: each step multiplies by 31 and adds the element's hash,
      // with null counting as 0; for [null, null] this gives 31 * 31 = 961.
      int hash = 1;
      for (int i = 0; i < size; i++) {
         Object element = elements[this.offset + i];
         hash = hash * 31 + (element != null ? element.hashCode() : 0);
      }
      return hash;
   }

   @Override
   public final int indexOf(Object element) {
      this.checkForComodification();
      // Returns an index relative to this view, not to the root array, which is what get and
      // removeElementAt expect.
      for (int i = 0; i < this.size; i++) {
         if (ObjectUtils.areEqual(this.elements[this.offset + i], element)) {
            return i;
         }
      }
      return -1;
   }

   @Override
   public final boolean isEmpty() {
      this.checkForComodification();
      return this.size == 0;
   }

   @Override
   public final Iterator iterator() {
      return listIterator(0);
   }

   /**
    * Bumps this view's counter first, then recurses toward the root, so each view on the chain
    * bumps its own counter and grows by count; only the outermost view calls root.insertAll.
    */
   public final void insertAll(int index, Collection elements, int count) {
      this.modCount++;
      ObjectArrayList root = this.root;
      ArraySubList parent = this.parent;
      if (parent != null) {
         parent.insertAll(index, elements, count);
      } else {
         ObjectArrayList empty = ObjectArrayList.EMPTY;
         root.insertAll(index, elements, count);
      }
      // Re-reads the root's array after the insert so later reads through this view see the array
      // the root now uses.
      this.elements = root.array;
      this.size += count;
   }

   public final void insertOne(int index, Object element) {
      this.modCount++;
      ObjectArrayList root = this.root;
      ArraySubList parent = this.parent;
      if (parent != null) {
         parent.insertOne(index, element);
      } else {
         ObjectArrayList empty = ObjectArrayList.EMPTY;
         root.insertOne(index, element);
      }
      this.elements = root.array;
      this.size++;
   }

   public final void checkForComodification() {
      // Only the root's counter is compared; any mismatch calls
      // ExceptionThrowers.concurrentModification.
      if (ObjectArrayList.modCountOf(this.root) == this.modCount) {
         return;
      }
      ExceptionThrowers.concurrentModification();
   }

   @Override
   public final int lastIndexOf(Object element) {
      this.checkForComodification();
      for (int i = this.size - 1; i >= 0; i--) {
         if (ObjectUtils.areEqual(this.elements[this.offset + i], element)) {
            return i;
         }
      }
      return -1;
   }

   @Override
   public final ListIterator listIterator(int index) {
      this.checkForComodification();
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkPositionIndex(index, size);
      // The iterator is built over this view at the already checked starting position.
      return new ArrayListIterator(this, index);
   }

   public final void checkWritable() {
      // Writes are rejected whenever the root is flagged immutable, before any index check or
      // counter change.
      if (this.root.immutable) {
         throw new UnsupportedOperationException();
      }
   }

   public final Object removeAt(int index) {
      this.modCount++;
      ArraySubList parent = this.parent;
      Object removed;
      if (parent != null) {
         removed = parent.removeAt(index);
      } else {
         ObjectArrayList empty = ObjectArrayList.EMPTY;
         removed = this.root.removeAt(index);
      }
      this.size--;
      return removed;
   }

   public final void removeRange(int start, int count) {
      // An empty range leaves the counter unchanged, but the call still runs down the chain and
      // subtracts zero from size.
      if (count > 0) {
         this.modCount++;
      }
      ArraySubList parent = this.parent;
      if (parent != null) {
         parent.removeRange(start, count);
      } else {
         ObjectArrayList empty = ObjectArrayList.EMPTY;
         this.root.removeRange(start, count);
      }
      this.size -= count;
   }

   /**
    * removeAll passes retain as false and retainAll passes it as true; the root reports how many
    * elements it removed, and each view on the chain shrinks by that number.
    */
   public final int removeRangeMatching(int start, int count, Collection elements, boolean retain) {
      ArraySubList parent = this.parent;
      int removed;
      if (parent != null) {
         removed = parent.removeRangeMatching(start, count, elements, retain);
      } else {
         ObjectArrayList empty = ObjectArrayList.EMPTY;
         removed = this.root.removeRangeMatching(start, count, elements, retain);
      }
      // The counter moves only when something was removed, so a call that matches nothing leaves
      // this view's counter as it was.
      if (removed > 0) {
         this.modCount++;
      }
      this.size -= removed;
      return removed;
   }

   @Override
   public final boolean remove(Object element) {
      this.checkWritable();
      this.checkForComodification();
      // Only the first match is removed; removeElementAt repeats the writable and comodification
      // checks.
      int index = indexOf(element);
      if (index >= 0) {
         removeElementAt(index);
      }
      return index >= 0;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      elements.getClass();
      this.checkWritable();
      this.checkForComodification();
      int size = this.size;
      return removeRangeMatching(this.offset, size, elements, false) > 0;
   }

   @Override
   public final boolean retainAll(Collection elements) {
      elements.getClass();
      this.checkWritable();
      this.checkForComodification();
      int size = this.size;
      return removeRangeMatching(this.offset, size, elements, true) > 0;
   }

   @Override
   public final Object set(int index, Object element) {
      this.checkWritable();
      this.checkForComodification();
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkElementIndex(index, size);
      // Writes straight into the shared array without touching any counter, so set is not treated
      // as a structural change.
      Object[] elements = this.elements;
      int position = this.offset + index;
      Object previous = elements[position];
      elements[position] = element;
      return previous;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      IndexChecks checks = ReadOnlyList.Companion;
      int size = this.size;
      checks.getClass();
      IndexChecks.checkRangeIndexes(fromIndex, toIndex, size);
      // The child shares this view's array and root and gets an absolute offset; fromIndex 1 and
      // toIndex 3 on a view at offset 2 give offset 3 and size 2.
      return new ArraySubList(this.elements, this.offset + fromIndex, toIndex - fromIndex, this, this.root);
   }

   @Override
   public final Object[] toArray(Object[] target) {
      target.getClass();
      this.checkForComodification();
      int length = target.length;
      int size = this.size;
      Object[] elements = this.elements;
      int offset = this.offset;
      // Follows the Collection.toArray contract: a target that is too small only supplies the
      // component type for a fresh copy of exactly size elements. Otherwise the elements fill the
      // target from index 0, and the slot just past them is set to null when there is room.
      if (length < size) {
         Object[] copy = Arrays.copyOfRange(elements, offset, size + offset, target.getClass());
         copy.getClass();
         return copy;
      }
      ArrayUtils.copyInto(elements, target, 0, offset, size + offset);
      int currentSize = this.size;
      if (currentSize < target.length) {
         target[currentSize] = null;
      }
      return target;
   }

   @Override
   public final String toString() {
      this.checkForComodification();
      return CommonUtils.arrayToString(this.elements, this.offset, this.size, this);
   }

   @Override
   public final ListIterator listIterator() {
      return listIterator(0);
   }

   @Override
   public final boolean add(Object element) {
      this.checkWritable();
      this.checkForComodification();
      // Appending inserts at the absolute position just past this view's last element, which comes
      // before any root elements that follow the slice.
      this.insertOne(this.offset + this.size, element);
      return true;
   }

   @Override
   public final boolean addAll(Collection elements) {
      elements.getClass();
      this.checkWritable();
      this.checkForComodification();
      int count = elements.size();
      this.insertAll(this.offset + this.size, elements, count);
      return count > 0;
   }

   @Override
   public final Object[] toArray() {
      this.checkForComodification();
      Object[] elements = this.elements;
      int size = this.size;
      int offset = this.offset;
      // Copies only the slice from offset up to offset plus size into a new array.
      return ArrayUtils.copyOfRange(elements, offset, size + offset);
   }
}
