/*
 * Glide LRU cache of resources, weighing each entry by its resource size and passing evicted
 * resources to a removal listener.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class ResourceSizeCache extends LruCache {

    /**
     * Stays null until assigned; while it is null, evictions are not reported.
     */
    public MemoryCache.ResourceRemovedListener cache;

    public ResourceSizeCache(long size) {
        super(size);
    }

    // Entries without a resource count as size 1.
    @Override
    public final int getSize(Object item) {
        Resource resource = (Resource) item;
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object item) {
        Key cacheKey = (Key) key;
        Resource resource = (Resource) item;
        MemoryCache.ResourceRemovedListener cache = this.cache;
        // Null resources are skipped, so the listener only receives real resources.
        if (cache != null && resource != null) {
            cache.onResourceRemoved(resource);
        }
    }
}
