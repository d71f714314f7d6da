/*
 * Lazily creates one shared cache object and hands it out, filling the volatile diskCache field at
 * most once under a lock on this instance. Both getDiskCache and get fill that same field, so
 * whichever runs first decides what every later call returns.
 */
package unnamed;

import java.io.File;

public final class DiskCacheFactory implements Provider 
{
    public final Object factory;
    public volatile Object diskCache;

    public DiskCacheFactory(Object factory)
    {
        this.factory = factory;
    }

    public DiskCache getDiskCache() {
        if ((DiskCache) diskCache == null) {
            synchronized (this) {
                if ((DiskCache) diskCache == null) {
                    // The cache folder sits under the context's cache directory, reached through
                    // factory; a null directory leaves file null.
                    File cacheDir = ((ApplicationHolder) ((OpenAuthClient) factory).payload).context.getCacheDir();
                    File file = (cacheDir == null) ? null : new File(cacheDir, "image_manager_disk_cache");

                    if ((file != null) && (file.isDirectory() || file.mkdirs())) {
                        diskCache = new DiskLruCacheWrapper(file);
                    }

                    // Falls back to a no-op cache when no usable cache directory exists.
                    if ((DiskCache) diskCache == null) {
                        diskCache = new NoopDiskCache();
                    }
                }
            }
        }
        return (DiskCache) diskCache;
    }

    @Override
    public Object get()
    {
        // Double-checked: the unlocked read skips the lock once the field is set, and the second
        // check under the lock stops two threads from both calling the provider.
        if (this.diskCache == null) {
            synchronized(this) {
                if (this.diskCache == null) {
                    Object value = ((Provider) this.factory).get();
                    NullChecks.checkNotNull(value, "Argument must not be null");
                    this.diskCache = value;
                }
            }
        }

        return this.diskCache;
    }
}
