/*
 * Cache key pairing a key object with a descriptor. Two keys are equal only when they hold the
 * very same key instance and equal descriptors; the hash adds the key's hash to the hash of the
 * descriptor's hashValue. valid starts true.
 */
package unnamed;

public final class CacheKey {
   public final Object key;
   public final KeyDescriptor descriptor;
   public volatile boolean valid;

   public CacheKey(Object key, KeyDescriptor descriptor) {
      this.key = key;
      this.descriptor = descriptor;
      this.valid = true;
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof CacheKey) {
         CacheKey other = (CacheKey) o;
         if (this.key == other.key && this.descriptor.equals(other.descriptor)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode() + this.descriptor.hashValue.hashCode();
   }
}
