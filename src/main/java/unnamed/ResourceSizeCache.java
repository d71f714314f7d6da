package unnamed;

public final class ResourceSizeCache extends BoundedCache {

    public ResourceEngine cache;

    public ResourceSizeCache(long size) {
        super(size);
    }

    // Entries without a resource count as size 1.
    @Override
    public final int getItemSize(Object item) {
        DecodeResult resource = (DecodeResult) item;
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object item) {
        CacheKey cacheKey = (CacheKey) key;
        DecodeResult resource = (DecodeResult) item;
        ResourceEngine cache = this.cache;
        // Evicted resources go to the engine's recycler only once cache is set. Before that, and
        // for null items, eviction does nothing.
        if (cache != null && resource != null) {
            cache.recycler.recycle(resource, true);
        }
    }
}
