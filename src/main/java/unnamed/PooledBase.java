/*
 * Abstract pooled object with its own pool and a reset step; loading the class initializes
 * PoolRegistry and then creates a shared ObjectPool(4).
 */
package unnamed;

public abstract class PooledBase extends PooledObject {
    public static final ObjectPool DEFAULT_POOL;

    public abstract ObjectPool getPool();

    public abstract void reset();

    static {
        PoolRegistry.ensureInitialized();
        DEFAULT_POOL = new ObjectPool(4);
    }

    protected PooledBase() {
        super(null);
    }
}
