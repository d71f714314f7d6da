/*
 * Tile loader whose behavior is chosen by the type byte given at construction, with tileSource
 * cast to a different class per type: 0 builds a tile by upscaling a lower-zoom tile from
 * ScaledTileSource's sources, 1 downloads through TileSourceState with per-URL retry timing and a
 * semaphore, 2 goes to loadCachedTile, and 3 or any other value loads via a TileLoadConfig writer.
 * The caller must pair type and source class correctly, since each branch casts without checking.
 * onLoadFinished handles type 1 itself and passes every other type to TileProvider.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.Semaphore;

public final class MapTileLoader extends TileProvider {

    /**
     * Selects the branch in loadDrawable and onLoadFinished and stays fixed for the instance.
     */
    public final byte type;
    public final TileSource tileSource;

    public MapTileLoader(final TileSource aTileSource, final byte b) {
        super(aTileSource);
        this.type = b;
        tileSource = aTileSource;
    }

    /**
     * Yields null on each path: a cleared tileSourceRef returns at once, and otherwise the archive
     * scan runs under the source's lock with any throwable logged under the OsmDroid tag.
     */
    private Drawable loadCachedTile(final long pMapTileIndex) {
        final ArchiveTileSource archiveSource = (ArchiveTileSource) tileSource;
        if (archiveSource.tileSourceRef.get() == null) {
            return null;
        }
        try {
            MapConfig.getInstance();
            synchronized (archiveSource) {
                for (Object archive : archiveSource.archives) {
                    // any present archive fails the type check
                    if (archive != null) {
                        throw new ClassCastException();
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("OsmDroid", "Error loading tile", e);
        }
        return null;
    }

    @Override
    public Drawable loadDrawable(final long j) throws TileLoadException {
        switch (type) {
            case 0:
                ScaledTileSource scaledTileSource = (ScaledTileSource) tileSource;
                Bitmap bitmap = null;
                int i3 = 1;
                // look for a lower zoom level whose tile can be scaled up
                while (true) {
                    // The zoom level sits in the top bits of the packed index (j >> 58), so this
                    // is the zoom i3 levels above the requested one; the search stops once it
                    // would drop below zero.
                    int fromTileIndex = ((int) (j >> 58)) - i3;
                    if (fromTileIndex < 0) {
                        break;
                    }
                    Iterator<TileSource> it = scaledTileSource.tileSources.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            TileSource source = it.next();
                            // Only sources whose zoom range covers the lower level are asked; the
                            // first that yields a bitmap ends both loops.
                            if (i3 > 0 && fromTileIndex >= source.getMinimumZoomLevel() && fromTileIndex <= source.getMaximumZoomLevel()) {
                                try {
                                    // Shifting x and y right by i3 finds the ancestor tile
                                    // covering this one, e.g. zoom 10 tile (500, 300) with i3 = 2
                                    // reads zoom 8 tile (125, 75), which createScaledBitmap turns
                                    // into a bitmap for j.
                                    Drawable b = source.getTileLoader().loadTileIfReachable(CommonUtils.packTileIndex(fromTileIndex, CommonUtils.getTileX(j) >> i3, CommonUtils.getTileY(j) >> i3));
                                    if (b instanceof BitmapDrawable) {
                                        bitmap = ScaledTileSource.createScaledBitmap((BitmapDrawable) b, j, i3);
                                    }
                                } catch (Exception unused) {
                                }
                                // A load failure leaves bitmap null, so the search moves on to the
                                // next source or level.
                                if (bitmap != null) {
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    if (bitmap != null) {
                        break;
                    }
                    i3++;
                }
                if (bitmap != null) {
                    Drawable bitmapDrawable = new BitmapDrawable(bitmap);
                    int[] states = TileStates.states;
                    bitmapDrawable.setState(new int[]{-3});
                    return bitmapDrawable;
                }
                // Null when no level down to 0 had a usable tile.
                return null;
            case 1:
                TileSourceState tileSourceState = (TileSourceState) tileSource;
                TileFileArchive weak = (TileFileArchive) tileSourceState.archiveRef.get();
                if (weak != null) {
                    TileExpiryPolicy tileExpiryPolicy = tileSourceState.expiryPolicy;
                    // Downloads proceed only with no expiry policy or an active one.
                    if (tileExpiryPolicy == null || tileExpiryPolicy.isActive()) {
                        String d = weak.getTileUrl(j);
                        // An empty URL from the archive means this tile is not downloaded.
                        if (TextUtils.isEmpty(d)) {
                            return null;
                        }
                        DelayCache delayCache = tileSourceState.delayCache;
                        TileCacheState tileCacheState;
                        // Every read and write of the per-URL delay cache locks delayCache.cache
                        // so concurrent loaders see consistent entries.
                        synchronized (delayCache.cache) {
                            tileCacheState = (TileCacheState) delayCache.cache.get(d);
                        }
                        if (tileCacheState != null) {
                            // nanoTime / 1,000,000 gives milliseconds; while now is before the
                            // entry's nextTime this URL is skipped without a request.
                            if (System.nanoTime() / 1000000 < tileCacheState.nextTime) {
                                return null;
                            }
                        }
                        Drawable downloaded = null;
                        // The archive is fetched again here; if it is gone, no download happens
                        // and the miss is recorded below.
                        TileFileArchive weak2 = (TileFileArchive) tileSourceState.archiveRef.get();
                        if (weak2 != null) {
                            boolean acquired;
                            try {
                                // The semaphore, when present, caps concurrent downloads on this
                                // archive; an interrupt while waiting skips the download instead
                                // of proceeding without a permit.
                                Semaphore semaphore = weak2.semaphore;
                                if (semaphore != null) {
                                    semaphore.acquire();
                                }
                                acquired = true;
                            } catch (InterruptedException e) {
                                acquired = false;
                            }
                            if (acquired) {
                                try {
                                    PromptCounterSaver a = tileSourceState.downloader;
                                    MapTileConfig a2 = tileSourceState.tileCache;
                                    a.getClass();
                                    downloaded = PromptCounterSaver.downloadTile(j, 0, d, a2, weak2);
                                } finally {
                                    // Released in finally so a download that throws still frees
                                    // the permit.
                                    Semaphore semaphore2 = weak2.semaphore;
                                    if (semaphore2 != null) {
                                        semaphore2.release();
                                    }
                                }
                            }
                        }
                        DelayCache delayCache2 = tileSourceState.delayCache;
                        // A failed download creates the URL's entry or calls next() on the
                        // existing one, which feeds the nextTime check above; a success removes
                        // the entry so later requests go straight through.
                        if (downloaded == null) {
                            TileCacheState tileCacheState2;
                            synchronized (delayCache2.cache) {
                                tileCacheState2 = (TileCacheState) delayCache2.cache.get(d);
                            }
                            if (tileCacheState2 == null) {
                                TileCacheState a3 = new TileCacheState();
                                a3.next();
                                synchronized (delayCache2.cache) {
                                    delayCache2.cache.put(d, a3);
                                }
                            } else {
                                tileCacheState2.next();
                            }
                        } else {
                            synchronized (delayCache2.cache) {
                                delayCache2.cache.remove(d);
                            }
                        }
                        return downloaded;
                    }
                    // Reached when an expiry policy exists but is not active.
                    MapConfig.getInstance();
                    return null;
                }
                return null;
            case 2:
                return loadCachedTile(j);
            case 3:
                TileLoadConfig tileLoadConfig = (TileLoadConfig) tileSource;
                MapContext mapContext = (MapContext) tileLoadConfig.tileSourceRef.get();
                // A cleared tileSourceRef means no context, so null is returned without loading.
                if (mapContext != null) {
                    try {
                        Drawable e = ((TileDownloadService) tileLoadConfig.writer).loadTile(mapContext, j);
                        if (e == null) {
                            int a4 = TileStatus.count;
                        } else {
                            int a5 = TileStatus.count;
                        }
                        return e;
                    } catch (LowMemoryException e3) {
                        // LowMemoryException is logged with the tile key and rethrown as
                        // TileLoadException so the caller sees it; any other throwable is logged
                        // and becomes null.
                        Log.w("OsmDroid", "LowMemoryException downloading MapTile: " + CommonUtils.tileKey(j) + " : " + e3);
                        int a6 = TileStatus.count;
                        throw new TileLoadException(e3);
                    } catch (Throwable e32) {
                        Log.e("OsmDroid", "Error loading tile", e32);
                        return null;
                    }
                }
                return null;
            default:
                TileLoadConfig tileLoadConfig2 = (TileLoadConfig) tileSource;
                MapContext mapContext2 = (MapContext) tileLoadConfig2.tileSourceRef.get();
                if (mapContext2 != null) {
                    AltTileDownloader writer = (AltTileDownloader) tileLoadConfig2.writer;
                    // Only this branch checks the writer for null, logging at debug level and
                    // returning null instead of failing.
                    if (writer != null) {
                        try {
                            Drawable f = writer.loadTile(mapContext2, j);
                            if (f == null) {
                                int a7 = TileStatus.count;
                            } else {
                                int a8 = TileStatus.count;
                            }
                            return f;
                        } catch (LowMemoryException e4) {
                            Log.w("OsmDroid", "LowMemoryException downloading MapTile: " + CommonUtils.tileKey(j) + " : " + e4);
                            int a9 = TileStatus.count;
                            throw new TileLoadException(e4);
                        } catch (Throwable e5) {
                            Log.e("OsmDroid", "Error loading tile", e5);
                            return null;
                        }
                    }
                    Log.d("OsmDroid", "TileLoader failed to load tile due to mWriter being null (map shutdown?)");
                }
                return null;
        }
    }

    @Override
    public void onLoadFinished(TileRequest tileRequest, final Drawable drawable) {
        switch (this.type) {
            case 1:
                // Type 1 removes the tile from the queue, stores null with -1 in the provider's
                // cache, sends message 0, finishes the request and recycles the drawable rather
                // than keeping it.
                TileSourceState tileSourceState = (TileSourceState) tileSource;
                long j = tileRequest.mapTileIndex;
                tileSourceState.removeFromQueue(j);
                final MapTileProvider mapTileProvider = (MapTileProvider) tileRequest.callback;
                mapTileProvider.putTileIntoCache(j, null, -1);
                mapTileProvider.sendMessage(0);
                MapConfig.getInstance();
                mapTileProvider.finishRequest(j);
                DrawableCache.instance.recycle(drawable);
                return;
            default:
                // All other types use TileProvider's default handling.
                super.onLoadFinished(tileRequest, drawable);
        }
    }
}
