/*
 * Mutable pair of floats reused through a shared pool. obtain() takes an instance from the pool
 * and overwrites both fields, so earlier values never leak through. Equality, hashing and text
 * form all depend only on x and y.
 */
package unnamed;

public final class FloatSize extends ValueObject {
    public static final ObjectPool POOL;

    public float x;
    public float y;

    public static FloatSize obtain(float x, float y) {
        FloatSize size = (FloatSize) POOL.acquire();
        size.x = x;
        size.y = y;
        return size;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) return false;
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatSize)) {
            return false;
        }
        FloatSize floatSize = (FloatSize) o;
        // Floats are compared with !=, so a NaN field makes two distinct instances unequal. The
        // identity check above still keeps an instance equal to itself.
        if (this.x != floatSize.x || this.y != floatSize.y) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.x) ^ Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        // Example: x 1.5 and y 2.0 give "1.5x2.0".
        return this.x + "x" + this.y;
    }

    public FloatSize() {
    }

    static {
        // The pool is created with a capacity of 256 and a blank FloatSize template.
        POOL = ObjectPool.create(256, new FloatSize());
        FloatSize.POOL.replenishPercentage = 0.5f;
    }
}
