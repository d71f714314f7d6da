/*
 * Serves map tiles from an in-memory cache and fills misses by passing each request along an
 * ordered chain of sources: assets, files, archives, a scaled source over those three, then a
 * network downloader. getTile returns whatever is cached and may start a request; a source that
 * delivers a drawable goes through putTile, which stores it and hands the request on to the
 * remaining sources. pendingTiles, guarded by its own lock, records keys in flight so each key is
 * requested once until its chain ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class MapTileProvider extends TileCache implements TimestampChecker {
    public ContextHolder holder;
    public final TileExpiryPolicy networkState;
    /**
     * Tile key to request state: 0 while no drawable has arrived, 1 once putTile has stored one;
     * the entry is removed when no source is left.
     */
    public final HashMap<Long, Integer> pendingTiles;
    /**
     * processTileRequest walks the sources in this order and skips any that are no longer in this
     * list.
     */
    public final ArrayList<TileSource> tileProviders;
    public AltTileDownloader tileSource;

    public MapTileProvider(final Context context, final MapContext mapContext) {
        super(mapContext);
        final ContextHolder holder = new ContextHolder();
        holder.context = context;
        TileExpiryPolicy networkState = new TileExpiryPolicy();
        networkState.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        networkState.isAndroidX86 = "Android-x86".equalsIgnoreCase(Build.BRAND);
        // PERMISSION_GRANTED is 0, so this is true only when the network state permission is
        // granted.
        networkState.hasNetworkPermission = context.getPackageManager()
                .checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == 0;
        TileSource[] initialProviders = new TileSource[0];
        int i = 0;
        this.pendingTiles = new HashMap<Long, Integer>();
        this.holder = holder;
        this.tileProviders = new ArrayList<TileSource>();
        Collections.addAll(this.tileProviders, initialProviders);
        this.networkState = networkState;
        this.tileSource = new AltTileDownloader();
        final TileLoadConfig assetSource = new TileLoadConfig(holder, context.getAssets(), mapContext);
        this.tileProviders.add(assetSource);
        final TileLoadConfig fileSource = new TileLoadConfig(holder, mapContext, (byte) 2);
        this.tileProviders.add(fileSource);
        final TileCacheHolder archiveSource = new TileCacheHolder(holder, mapContext);
        this.tileProviders.add(archiveSource);
        final ScaledTileSource approximationSource = new ScaledTileSource();
        approximationSource.addSource(assetSource);
        approximationSource.addSource(fileSource);
        approximationSource.addSource(archiveSource);
        this.tileProviders.add(approximationSource);
        final TileSourceState downloadSource = new TileSourceState(mapContext, this.tileSource, this.networkState);
        this.tileProviders.add(downloadSource);
        ((ArrayList) this.cache.decoders).add(new TileDecoder((byte) 1));
        ((ArrayList) this.cache.decoders).add(new TileDecoder((byte) 0));
        ((ArrayList) ((TileTaskSet) this.cache.taskSet).items).add(assetSource);
        ((ArrayList) ((TileTaskSet) this.cache.taskSet).items).add(fileSource);
        ((ArrayList) ((TileTaskSet) this.cache.taskSet).items).add(archiveSource);
        ((ArrayList) ((TileTaskSet) this.cache.taskSet).items).add(downloadSource);
        ((ArrayList) this.cache.listeners).add(this);
        // the approximation source has to run before the downloader
        int downloadIndex = -1;
        int approximationIndex = -1;
        for (TileSource provider : this.tileProviders) {
            if (downloadIndex == -1 && provider == downloadSource) {
                downloadIndex = i;
            }
            if (approximationIndex == -1 && provider == approximationSource) {
                approximationIndex = i;
            }
            i++;
        }
        // As built here the scaled source sits at index 3 and the downloader at 4, so no swap
        // happens; the two are exchanged only when the scaled source would come at or after the
        // downloader.
        if (downloadIndex != -1 && approximationIndex != -1 && approximationIndex >= downloadIndex) {
            this.tileProviders.set(downloadIndex, approximationSource);
            this.tileProviders.set(approximationIndex, downloadSource);
        }
    }

    @Override
    public final void clearTiles() {
        this.tileSource = null;
        synchronized (this.tileProviders) {
            for (TileSource provider : this.tileProviders) {
                provider.release();
            }
        }
        synchronized (this.pendingTiles) {
            this.pendingTiles.clear();
        }
        ContextHolder holder = this.holder;
        if (holder != null) {
            holder.context = null;
            this.holder = null;
        }
        this.clearCache();
        this.clearCache();
    }

    @Override
    public final Drawable getTile(final long n) {
        // The cached drawable, possibly null, is what the caller gets on every path; a request
        // only fills the cache later.
        final Drawable cachedDrawable = this.cache.getCachedDrawable(n);
        if (cachedDrawable != null) {
            // A cached drawable for which indexOfPressedState returns -1 is returned with no new
            // request.
            if (StatefulBitmapDrawable.indexOfPressedState(cachedDrawable) == -1) {
                return cachedDrawable;
            }
            TileExpiryPolicy policy = this.networkState;
            // Reads as (policy present and network unavailable) or provider disabled; either way
            // the cached tile is returned without a request.
            if (policy != null && !policy.isNetworkAvailable() || !this.enabled) {
                return cachedDrawable;
            }
            // Zoom bounds are the union over active sources: sources covering 0 to 19 and 5 to 22
            // give 0 to 22; with no active source both stay -1 and no request is made.
            int minZoom = -1;
            int maxZoom = -1;
            for (TileSource provider : this.tileProviders) {
                if (provider.isActive()) {
                    int providerMin = provider.getMinZoom();
                    if (minZoom == -1 || minZoom > providerMin) {
                        minZoom = providerMin;
                    }
                    int providerMax = provider.getMaxZoom();
                    if (maxZoom != -1 && maxZoom >= providerMax) {
                        continue;
                    }
                    maxZoom = providerMax;
                }
            }
            if (minZoom == -1 || maxZoom == -1) {
                return cachedDrawable;
            }
            // the zoom level is stored in the top bits of the tile key
            final int zoom = (int) (n >> 58);
            // n >> 58 takes the top six bits of the key, so zoom lies in 0 to 63 for a
            // non-negative key.
            if (zoom < minZoom || zoom > maxZoom) {
                return cachedDrawable;
            }
        }
        synchronized (this.pendingTiles) {
            // The check and the marker 0 happen under one lock, so two callers cannot both start a
            // request for the same key.
            if (this.pendingTiles.containsKey(n)) {
                return cachedDrawable;
            }
            this.pendingTiles.put(n, 0);
        }
        this.processTileRequest(new TileRequest(n, this.tileProviders, this));
        return cachedDrawable;
    }

    @Override
    public final boolean accepts(final long n) {
        synchronized (this.pendingTiles) {
            return this.pendingTiles.containsKey(n);
        }
    }

    @Override
    public final void putTile(final TileRequest tileRequest, final Drawable drawable) {
        // The drawable is cached with its state, handlers get message 0, the key is marked as
        // delivered, and the request moves on to the sources after the one that supplied it.
        this.putDrawable(tileRequest.tileKey, drawable, StatefulBitmapDrawable.indexOfPressedState(drawable));
        sendMessageToHandlers(0);
        CloseHelper.flush();
        synchronized (this.pendingTiles) {
            this.pendingTiles.put(tileRequest.tileKey, 1);
        }
        this.processTileRequest(tileRequest);
    }

    public final void removePendingTile(final long n) {
        synchronized (this.pendingTiles) {
            this.pendingTiles.remove(Long.valueOf(n));
        }
    }

    public final void processTileRequest(final TileRequest request) {
        boolean notRegistered = false;
        boolean skipOffline = false;
        boolean outOfZoom = false;
        TileSource provider;
        // find the next source that is registered, usable and covers the zoom level
        do {
            List sources = request.sources;
            if (sources != null && request.sourceIndex < sources.size()) {
                provider = (TileSource) sources.get(request.sourceIndex++);
            } else {
                provider = null;
            }
            if (provider != null) {
                // Each pass consumes one source by advancing sourceIndex; a source is skipped if
                // it left tileProviders, if it is active while this provider is disabled, or if
                // the zoom is outside its range, e.g. zoom 20 against 0 to 19.
                notRegistered = !this.tileProviders.contains(provider);
                skipOffline = !this.enabled && provider.isActive();
                final int zoom = (int) (request.tileKey >> 58);
                outOfZoom = !(zoom <= provider.getMaxZoom() && zoom >= provider.getMinZoom());
            }
        } while (provider != null && (notRegistered || skipOffline || outOfZoom));
        if (provider != null) {
            // A shut-down executor ends handling here, leaving the key in pendingTiles.
            if (provider.executor.isShutdown()) {
                return;
            }
            synchronized (provider.lock) {
                CloseHelper.flush();
                // The request is stored under the source's lock before a task is scheduled; a
                // rejected task is only logged and the key stays pending.
                provider.pendingRequests.put(request.tileKey, request);
            }
            try {
                provider.executor.execute(provider.createTask());
                return;
            } catch (RejectedExecutionException ex) {
                Log.w("OsmDroid", "RejectedExecutionException", ex);
                return;
            }
        }
        Integer state;
        synchronized (this.pendingTiles) {
            state = this.pendingTiles.get(request.tileKey);
        }
        // Once the chain is exhausted, handlers get message 1 only if no source delivered a
        // drawable for this key; the key is then freed so a later getTile can request it again.
        if (state != null && state.intValue() == 0) {
            sendMessageToHandlers(1);
            CloseHelper.flush();
        }
        this.removePendingTile(request.tileKey);
    }
}
