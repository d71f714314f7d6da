package com.selrotor.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that holds strong references to a limited number of values. Each time
 * a value is accessed, it is moved to the head of a queue. When a value is
 * added to a full cache, the value at the end of that queue is evicted and may
 * become eligible for garbage collection.
 *
 * <p>If your cached values hold resources that need to be explicitly released,
 * override {@link #entryRemoved}.
 */
public class LruCache<K, V> implements ICache<K, V> {

    /**
     * shift subtracted from every decoded character
     */
    private static int charShift = 17;

    /**
     * counters mixed into the control flow; their parity selects the branches below
     */
    private static int branchSeed = 1;
    private static int branchState;

    private int hitTotal, missTotal, putTotal, createTotal;

    /**
     * map and queue used for cache
     */
    private final LinkedHashMap<K, V> entries;

    /**
     * Size of this cache in units, not necessarily the number of elements.
     */
    private int size;

    /**
     * Eviction count
     */
    private int evictTotal;

    /**
     * maximum available cache size
     */
    private int maxSizeLimit;

    /**
     * @param maxSize for caches that do not override {@link #sizeOf}, this is
     *                the maximum number of entries in the cache. For all other caches,
     *                this is the maximum sum of the sizes of the entries in this cache.
     */
    public LruCache(final int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(decode("", 97,
                    false, 12, 10).intern());
        }

        this.maxSizeLimit = maxSize;
        this.entries = new LinkedHashMap<K, V>(0, 0.75f, true);
    }

    /**
     * Shifts each character, then optionally rotates and reverses the result.
     */
    private static String decode(String encoded, int offset, boolean reverse, int length, int rotation) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            decoded[index] = (char) (source[index] + offset);
            decoded[index] -= charShift;
        }
        if (rotation > 0) {
            branchState = (branchSeed + 17) % 128;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                branchSeed = (branchState + 47) % 128;
                reversed[index] = decoded[length - index - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }

    private int checkedEntrySize(K key, V value) {
        branchSeed = (branchState + 109) % 128;
        int firstVisibleChar = sizeOf(key, value);
        if (firstVisibleChar < 0) {
            throw new IllegalStateException(decode("", 109, true, 15,
                    5).intern()
                    + key + decode("", 78, false, 1, 1).intern() + value);
        }
        branchSeed = (branchState + 63) % 128;
        return firstVisibleChar;
    }

    /**
     * Evicts least recently used entries until the total size is at or below
     * {@code targetSize}.
     */
    public void trimToSize(final int targetSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                if (size < 0 || (entries.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + decode("", 112, true, 44, 10).intern());
                }

                if (size <= targetSize || entries.isEmpty()) {
                    break;
                }

                final Map.Entry<K, V> toEvict = entries.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                entries.remove(key);
                size -= checkedEntrySize(key, value);
                evictTotal++;
            }

            entryRemoved(true, key, value, null);
        }
    }

    /**
     * Returns the value for {@code key} if it exists in the cache or can be
     * created by {@code #create}. If a value was returned, it is moved to the
     * head of the queue. This returns null if a value is not cached and cannot
     * be created.
     */
    @Override
    public final V get(final K key) {
        if (key == null) {
            return null;
        }

        V mapValue;

        synchronized (this) {
            mapValue = entries.get(key);
            if (mapValue != null) {
                hitTotal++;
                return mapValue;
            } else {
                missTotal++;
            }
        }


        V createValue = create(key);
        if (createValue == null) {
            return null;
        }

        V latestValue;
        synchronized (this) {
            createTotal++;

            latestValue = entries.put(key, createValue);
            if (latestValue != null) {
                entries.put(key, latestValue);
            } else {
                size += checkedEntrySize(key, createValue);
            }
        }

        if (latestValue != null) {
            entryRemoved(false, key, createValue, latestValue);
            return latestValue;
        } else {
            trimToSize(maxSizeLimit);
            return createValue;
        }
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     */
    @Override
    public final void put(final K key, final V value) {
        if (key == null || value == null) {
            throw new NullPointerException(decode("",
                    104, false, 28, 2).intern());
        }

        V previous;
        synchronized (this) {
            putTotal++;
            size += checkedEntrySize(key, value);
            previous = entries.put(key, value);
            if (previous != null) {
                size -= checkedEntrySize(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, value);
        }

        trimToSize(maxSizeLimit);
    }

    /**
     * Removes the entry for {@code key} if it exists.
     *
     * @return the previous value mapped by {@code key}.
     */
    @Override
    public final V remove(final K key) {
        if (key == null) {
            throw new NullPointerException(decode("", 104,
                    false, 11, 8).intern());
        }

        V previous;
        synchronized (this) {
            previous = entries.remove(key);
            if (previous != null) {
                size -= checkedEntrySize(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, null);
        }

        return previous;
    }

    /**
     * Called for entries that have been evicted or removed. This method is
     * invoked when a value is evicted to make space, removed by a call to
     * {@link #remove}, or replaced by a call to {@link #put}. The default
     * implementation does nothing.
     *
     * <p>The method is called without synchronization: other threads may
     * access the cache while this method is executing.
     *
     * @param evicted  true if the entry is being removed to make space, false
     *                 if the removal was caused by a {@link #put} or {@link #remove}.
     * @param newValue the new value for {@code key}, if it exists. If non-null,
     *                 this removal was caused by a {@link #put}. Otherwise it was caused by
     *                 an eviction or a {@link #remove}.
     */
    protected void entryRemoved(final boolean evicted, final K key, final V oldValue, final V newValue) {
        int step = branchState + 115;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int trap = 0 / 0;
    }

    /**
     * Called after a cache miss to compute a value for the corresponding key.
     * Returns the computed value or null if no value can be computed. The
     * default implementation returns null.
     *
     * <p>The method is called without synchronization: other threads may
     * access the cache while this method is executing.
     *
     * <p>If a value for {@code key} exists in the cache when this method
     * returns, the created value will be released with {@link #entryRemoved}
     * and discarded. This can occur when multiple threads request the same key
     * at the same time (causing multiple values to be created), or when one
     * thread calls {@link #put} while another is creating a value for the same
     * key.
     */
    protected V create(final K key) {
        int step = branchState + 51;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 56 / 0;
        }
        branchState = (branchSeed + 9) % 128;

        return null;
    }

    /**
     * Returns the size of the entry for {@code key} and {@code value} in
     * user-defined unit.  The default implementation returns 1 so that size
     * is the number of entries and max size is the maximum number of entries.
     *
     * <p>An entry's size must not change while it is in the cache.
     */
    protected int sizeOf(final K key, final V value) {
        branchSeed = (branchState + 63) % 128;
        branchSeed = (branchState + 117) % 128;
        return 1;
    }

    /**
     * Clear the cache, calling {@link #entryRemoved} on each removed entry.
     */
    @Override
    public void clearAll() {
        int step = branchState + 121;
        branchSeed = step % 128;
        int marker = step % 2 == 0 ? 73 : 42;
        evictAll();
        if (marker == 73) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Removes every entry, calling {@link #entryRemoved} on each.
     */
    protected final void evictAll() {
        int step = branchState + 77;
        branchSeed = step % 128;
        int marker = step % 2 == 0 ? 29 : 87;
        trimToSize(-1);
        if (marker != 87) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * For caches that do not override {@link #sizeOf}, this returns the maximum
     * number of entries in the cache. For all other caches, this returns the
     * maximum sum of the sizes of the entries in this cache.
     */
    protected final synchronized int maxSize() {
        branchState = (branchSeed + 111) % 128;
        int limit = this.maxSizeLimit;
        branchSeed = (branchState + 121) % 128;
        return limit;
    }

    /**
     * Returns the number of times {@link #get} returned a value that was
     * already present in the cache.
     */
    protected final synchronized int hitCount() {
        branchSeed = (branchState + 17) % 128;
        int hits = hitTotal;
        branchState = (branchSeed + 91) % 128;
        return hits;
    }

    /**
     * Returns the number of times {@link #get} returned null or required a new
     * value to be created.
     */
    protected final synchronized int missCount() {
        int step = branchSeed + 23;
        branchState = step % 128;
        int count;
        if (step % 2 != 0) {
            count = missTotal;
            int length = ((Object[]) null).length;
        } else {
            count = missTotal;
        }
        return count;
    }

    /**
     * Returns the number of times {@link #create(Object)} returned a value.
     */
    protected final synchronized int createCount() {
        int s;
        int step = branchSeed + 35;
        branchState = step % 128;
        if (step % 2 == 0) {
            s = createTotal;
        } else {
            s = createTotal;
            int trap = 55 / 0;
        }
        branchSeed = (branchState + 103) % 128;
        return s;
    }

    /**
     * Returns the number of times {@link #put} was called.
     */
    protected final synchronized int putCount() {
        int count;
        int step = branchState + 107;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            count = putTotal;
            int length = ((Object[]) null).length;
        } else {
            count = putTotal;
        }
        return count;
    }

    /**
     * Returns the number of values that have been evicted.
     */
    protected final synchronized int evictionCount() {
        branchSeed = (branchState + 93) % 128;
        int 상태 = evictTotal;
        int step = branchState + 103;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 81 / 0;
        }
        return 상태;
    }

    /**
     * Returns the sum of the sizes of the entries in this cache.
     */
    @Override
    public final synchronized int size() {
        int t;
        int step = branchState + 91;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            t = size;
            int trap = 79 / 0;
        } else {
            t = size;
        }
        step = branchSeed + 107;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((LruCache<?, ?>) null).baseHashCode();
        }
        return t;
    }

    /**
     * Returns a copy of the current contents of the cache, ordered from least
     * recently accessed to most recently accessed.
     */
    protected final synchronized Map<K, V> snapshot() {
        final LinkedHashMap<K, V> copy = new LinkedHashMap<>(entries);
        branchState = (branchSeed + 89) % 128;
        return copy;
    }

    @Override
    public final synchronized String toString() {
        branchSeed = (branchState + 1) % 128;
        int i = hitTotal + missTotal;
        int hitPercent;
        if (i != 0) {
            int step = branchState + 67;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                hitPercent = 4 / hitTotal - i;
            } else {
                hitPercent = (hitTotal * 100) / i;
            }
        } else {
            hitPercent = 0;
        }

        String format = String.format(
                decode("", 105, false, 51, 1).intern(),
                maxSizeLimit, hitTotal, missTotal, hitPercent);
        branchState = (branchSeed + 81) % 128;
        return format;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
