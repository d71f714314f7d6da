/*
 * Computes a hex string for a key's message digest and memoizes it in a bounded cache. On a miss
 * it borrows a digest accumulator from the pool, lets the key write itself into the accumulator's
 * digest, hex-encodes the bytes through a shared char buffer and returns the accumulator to the
 * pool.
 */
package unnamed;

public final class DigestHelper {

    public final BoundedCache cache = new BoundedCache(1000L);

    public final PooledObject pool = PooledObjectFactory.create(10, new KeyValueStore((byte) 4));

    public final String computeHexDigest(Key key) {
        String str = null;
        synchronized (this.cache) {
            str = (String) this.cache.get(key);
        }
        if (str == null) {
            DigestAccumulator accumulator = (DigestAccumulator) this.pool.acquire();
            try {
                key.updateDigest(accumulator.digest);
                byte[] digest = accumulator.digest.digest();
                char[] buffer = ComparatorFactory.HEX_BUFFER;
                // Hex-encode the digest into the shared buffer
                synchronized (buffer) {
                    // Each byte fills two chars. The 0xff mask stops sign extension, so byte 0xA3
                    // gives indexes 10 and 3 into HEX_DIGITS.
                    for (int i = 0; i < digest.length; i++) {
                        byte b = digest[i];
                        int pos = i * 2;
                        char[] hexDigits = ComparatorFactory.HEX_DIGITS;
                        buffer[pos] = hexDigits[(b & 0xff) >>> 4];
                        buffer[pos + 1] = hexDigits[b & 15];
                    }
                    str = new String(buffer);
                }
            } finally {
                this.pool.release(accumulator);
            }
        }
        // This put runs on cache hits too, where it writes back the same value.
        synchronized (this.cache) {
            this.cache.put(key, str);
        }
        return str;
    }
}
