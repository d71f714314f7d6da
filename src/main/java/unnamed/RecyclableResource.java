/*
 * Wraps another resource handle so that recycling can wait while the wrapper is locked. Once the
 * inner resource is recycled, the wrapper goes back to a shared pool. Reads pass straight to the
 * delegate.
 */
package unnamed;

public final class RecyclableResource implements ResourceHandle, PoolItem {
    public static final ObjectPool POOL = PoolFactory.create(20, new PickerRanges(28));
    public ResourceHandle delegate;
    public boolean locked;
    public boolean recycled;
    public final StateChecker stateVerifier = new StateChecker();

    @Override // unnamed.ResourceHandle
    public final Class getResourceClass() {
        return this.delegate.getResourceClass();
    }

    @Override // unnamed.PoolItem
    public final StateChecker getVerifier() {
        return this.stateVerifier;
    }

    @Override // unnamed.ResourceHandle
    public final Object get() {
        return this.delegate.get();
    }

    @Override // unnamed.ResourceHandle
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override // unnamed.ResourceHandle
    public final synchronized void recycle() {
        this.stateVerifier.check();
        this.recycled = true;
        // While locked, recycle only records the request, and unlock replays it later. The
        // delegate is cleared before release, so a pooled wrapper holds no resource.
        if (!this.locked) {
            this.delegate.recycle();
            this.delegate = null;
            POOL.release(this);
        }
    }

    public final synchronized void unlock() {
        this.stateVerifier.check();
        if (this.locked) {
            this.locked = false;
            if (this.recycled) {
                recycle();
            }
        } else {
            // Calling unlock twice, or while not locked, is rejected.
            throw new IllegalStateException("Already unlocked");
        }
    }
}
