/*
 * Keeps a shared ProviderFactory instance and wraps Glide's FactoryPools.threadSafe to build a
 * pool of the given capacity that creates objects through the supplied factory.
 */
package unnamed;

import androidx.core.util.Pools;

public abstract class PooledObjectFactory {

    public static final ProviderFactory defaultConfig = new ProviderFactory((byte) 26);

    public static Pools.Pool createPool(int factoryCapacity, com.bumptech.glide.util.pool.FactoryPools.Factory listProvider) {
        return com.bumptech.glide.util.pool.FactoryPools.threadSafe(factoryCapacity, listProvider);
    }
}
