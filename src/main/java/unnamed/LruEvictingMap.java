/*
 * Access-ordered map whose eviction hook never removes its own entries. Once it holds more than
 * 40, each insertion instead releases at most one pending tile of its TileSource that is absent
 * from inUse, and tells that tile's owning provider.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LruEvictingMap extends LinkedHashMap {
    public final TileSource source;

    public LruEvictingMap(TileSource tileSource, int i) {
        // The true flag orders iteration by access, so the eldest entry is the least recently used
        // one.
        super((int) i, 0.1f, true);
        this.source = tileSource;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        if (size() <= 40) {
            return false;
        }
        TileSource tileSource = this.source;
        LinkedHashMap linkedHashMap = tileSource.pending;
        for (Long id : (Set<Long>) linkedHashMap.keySet()) {
            long longValue = id.longValue();
            if (!tileSource.inUse.containsKey(id)) {
                TileRequest r = (TileRequest) linkedHashMap.get(id);
                if (r != null) {
                    tileSource.removeTile(longValue);
                    MapTileProvider mapTileProvider = (MapTileProvider) r.owner;
                    mapTileProvider.notifyHandlers(1);
                    QueryCloser.close();
                    mapTileProvider.removePendingTile(r.tile);
                    // Stops at the first released tile, so each insertion past 40 frees at most
                    // one.
                    return false;
                }
            }
        }
        return false;
    }
}
