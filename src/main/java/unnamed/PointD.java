/*
 * A mutable 2-D point of doubles taken from a shared pool: obtain acquires an instance and sets
 * its coordinates, and recycle hands it back for reuse.
 */
package unnamed;

public final class PointD extends Copyable {
    public static final InstancePool POOL;

    public double x = 0.0d;
    public double y = 0.0d;

    static {
        InstancePool pool = InstancePool.create(64, new PointD());
        POOL = pool;
        pool.replenishPercentage = 0.5f;
    }

    public static PointD obtain(double x, double y) {
        // Both coordinates are overwritten because a reused instance still holds its earlier
        // values.
        PointD pointD = (PointD) POOL.acquire();
        pointD.x = x;
        pointD.y = y;
        return pointD;
    }

    public static void recycle(PointD instance) {
        POOL.release(instance);
    }

    @Override
    public final Copyable copy() {
        return new PointD();
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + this.x + ", y: " + this.y;
    }
}
