/*
 * Key made of two strings. Its value is their concatenation, but equality and hashing use each
 * part separately.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeKey extends ReflectUtil {
   public final String first;

   public final String second;

   public CompositeKey(String first, String second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final String value() {
      // Concatenation loses the split: ("ab","c") and ("a","bc") both give "abc" yet are unequal
      // keys.
      String combined = this.first + this.second;
      return combined;
   }

   @Override
   public final int hashCode() {
      // A null part throws here, although equals accepts nulls through Intrinsics.areEqual.
      return this.first.hashCode() * 31 + this.second.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompositeKey)) {
         return false;
      } else if (!Intrinsics.areEqual(this.first, ((CompositeKey)other).first)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.second, ((CompositeKey)other).second);
      }
   }
}
