/*
 * Wraps a decoded resource with lock and deferred-recycle flags, passing class, value and size
 * reads to the wrapped resource. Once it is recycled while unlocked, it returns itself to a shared
 * static pool.
 */
package unnamed;

public final class PooledResource implements DecodeResult, PoolEntry {
    public static final androidx.core.util.Pools.Pool pool = PooledObjectFactory.createPool(20, new KeyValueStore((byte) 0));
    public DecodeResult resource;
    public boolean locked;
    public boolean pendingRecycle;
    public final ReleasableGuard verifier = new ReleasableGuard();

    /**
     * Clears the lock, and runs any recycle that was requested while locked. A second unlock
     * throws.
     */
    public final synchronized void unlock() {
        this.verifier.checkNotReleased();
        if (this.locked) {
            this.locked = false;
            if (this.pendingRecycle) {
                recycle();
                return;
            }
            return;
        }
        throw new IllegalStateException("Already unlocked");
    }

    @Override // unnamed.DecodeResult
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override // unnamed.PoolEntry
    public final ReleasableGuard getVerifier() {
        return this.verifier;
    }

    @Override // unnamed.DecodeResult
    public final Object get() {
        return this.resource.get();
    }

    @Override // unnamed.DecodeResult
    public final int getSize() {
        return this.resource.getSize();
    }

    /**
     * Always records the request; while the resource is locked, the actual release waits for
     * unlock.
     */
    @Override // unnamed.DecodeResult
    public final synchronized void recycle() {
        this.verifier.checkNotReleased();
        this.pendingRecycle = true;
        if (!this.locked) {
            this.resource.recycle();
            // Nulled before release so the pooled wrapper keeps no reference to the freed
            // resource.
            this.resource = null;
            pool.release(this);
        }
    }
}
