package unnamed;

import androidx.core.util.Pools;

public abstract class PooledObjectFactory {

    public static final ProviderFactory defaultConfig = new ProviderFactory((byte) 26);

    /**
     * Each call makes a new synchronized pool of the given capacity. All pools share the single
     * defaultConfig.
     */
    public static PooledObject createPool(int factoryCapacity, ListProvider listProvider) {
        return new PooledObject(new Pools.SynchronizedPool<>(factoryCapacity), listProvider, defaultConfig);
    }
}
