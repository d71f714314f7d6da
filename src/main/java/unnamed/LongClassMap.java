/*
 * Hash map with separate chaining, from long keys to Class values, filled only through put.
 * buckets, capacity and threshold must be set before the first put, because capacity is used as a
 * divisor.
 */
package unnamed;

public final class LongClassMap {
    public volatile int size;
    public LongClassMapEntry[] buckets;
    public int capacity;
    public int threshold;

    public final void put(long j, Class cls) {
        // Folds the high 32 bits into the low ones, clears the sign bit so the remainder is
        // non-negative, then takes the result modulo capacity. For key 5 and capacity 16 the
        // bucket is 5.
        int hashCode = (((int) (j ^ (j >>> 32))) & Integer.MAX_VALUE) % this.capacity;
        LongClassMapEntry longClassMapEntry = this.buckets[hashCode];
        // For an existing key only the value is replaced, and size does not change.
        for (LongClassMapEntry nextVar = longClassMapEntry; nextVar != null; nextVar = (LongClassMapEntry) nextVar.next) {
            if (nextVar.key == j) {
                nextVar.value = cls;
                return;
            }
        }
        // A new entry goes at the head of its chain and points to the old head.
        this.buckets[hashCode] = new LongClassMapEntry();
        LongClassMapEntry longClassMapEntry2 = this.buckets[hashCode];
        longClassMapEntry2.key = j;
        longClassMapEntry2.value = cls;
        this.buckets[hashCode].next = longClassMapEntry;
        this.size++;
        // Growing doubles capacity and relinks each entry into the new array. The new threshold is
        // four thirds of the new capacity, so at capacity 32 the next growth comes after size
        // exceeds 42.
        if (this.size > this.threshold) {
            int i = this.capacity * 2;
            LongClassMapEntry[] re = new LongClassMapEntry[i];
            for (LongClassMapEntry longClassMapEntry3 : this.buckets) {
                while (longClassMapEntry3 != null) {
                    long j2 = longClassMapEntry3.key;
                    int hashCode2 = (((int) (j2 ^ (j2 >>> 32))) & Integer.MAX_VALUE) % i;
                    LongClassMapEntry longClassMapEntry4 = (LongClassMapEntry) longClassMapEntry3.next;
                    longClassMapEntry3.next = re[hashCode2];
                    re[hashCode2] = longClassMapEntry3;
                    longClassMapEntry3 = longClassMapEntry4;
                }
            }
            this.buckets = re;
            this.capacity = i;
            this.threshold = (i * 4) / 3;
        }
    }
}
