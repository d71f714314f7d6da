/*
 * Holds a JobProvider, a mutable count and a synchronized pool made by Pools.create with 150 and a
 * PoolItemFactory bound to this cache.
 */
package unnamed;

public final class BoundedCache {
    public final JobProvider provider;
    public int count;
    public final SynchronizedPool pool = Pools.create(150, new PoolItemFactory(this));

    public BoundedCache(JobProvider provider) {
        this.provider = provider;
    }
}
