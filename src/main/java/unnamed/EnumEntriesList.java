/*
 * Read-only list over a fixed array of enum constants whose lookups use ordinals instead of
 * scanning: an element counts as present only if the slot at its ordinal holds that very constant.
 * Size and indexed reads come straight from the array.
 */
package unnamed;

import java.io.Serializable;
import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import java.util.RandomAccess;

public final class EnumEntriesList extends AbstractList implements EnumEntries, RandomAccess, Serializable {
   public final Enum[] values;

   public EnumEntriesList(Enum[] values) {
      super();
      this.values = values;
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Enum)) {
         return false;
      }
      Enum entry = (Enum) element;
      // getOrNull yields null for an ordinal outside the array, so with three stored constants a
      // foreign constant of ordinal 5 gives false. An in-range ordinal holding a different
      // constant also fails the identity check.
      return ArraysKt.getOrNull(this.values, entry.ordinal()) == entry;
   }

   @Override
   public final int getSize() {
      return this.values.length;
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum entry = (Enum) element;
      int ordinal = entry.ordinal();
      if (ArraysKt.getOrNull(this.values, ordinal) == entry) {
         return ordinal;
      }
      return -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum entry = (Enum) element;
      int ordinal = entry.ordinal();
      // This gives the same answer as indexOf, since only the ordinal's slot is examined.
      if (ArraysKt.getOrNull(this.values, ordinal) == entry) {
         return ordinal;
      }
      return -1;
   }

   @Override
   public final Object get(int index) {
      Enum[] values = this.values;
      int length = values.length;
      // An index below 0 or at least the length throws IndexOutOfBoundsException before the array
      // is read.
      AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, length);
      return values[index];
   }
}
