/*
 * Renders one pass over a rectangle of tiles for a tile overlay and counts tile states. onStart
 * ties the overlay's cache to the tile count and zeroes the shared stats. onTile runs once per
 * tile, counts its state, and draws either the cached tile or a placeholder when a canvas is set.
 * onFinish marks the stats finished and runs every registered listener. A pass therefore runs
 * onStart, then the onTile calls, then onFinish.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashSet;

public final class TileSetRendererImpl extends TileSetRenderer {

    public final TileOverlay owner;
    /**
     * While null, onTile only counts tiles and draws nothing.
     */
    public Canvas canvas;

    public TileSetRendererImpl(TileOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        Rect rectBounds = this.bounds;
        int boundHeight = rectBounds.bottom;
        // The bounds are inclusive tile indices, hence the +1; e.g. left 3, right 6, top 10,
        // bottom 11 gives a 4 by 2 area of 8 tiles.
        int boundSize = boundHeight - rectBounds.top + 1;
        int boundWidth = rectBounds.right - rectBounds.left + 1;
        int boundTotal = boundWidth * boundSize;

        TileCache cache = this.owner.tileCache;
        CloseHelper.checkpoint();

        // Passes the pass's tile count to the cache trim, so the cache size follows the visible
        // area.
        cache.cache.trim(boundTotal);

        TileStats stats = this.owner.stats;
        stats.finished = false;
        stats.total = 0;
        stats.pending = 0;
        stats.expired = 0;
        stats.empty = 0;
        stats.missing = 0;
    }

    @Override
    public final void onFinish() {
        TileStats stats = this.owner.stats;
        stats.finished = true;

        for (Runnable listener : (LinkedHashSet<Runnable>) stats.listeners) {
            if (listener != null) {
                listener.run();
            }
        }
    }

    @Override
    public final void onTile(long tileKey, int x, int y) {
        TileOverlay owner = this.owner;
        Drawable tile = owner.tileCache.getTile(tileKey);

        TileStats stats = owner.stats;
        // Every tile counts toward total; a tile absent from the cache also counts as missing.
        stats.total++;

        if (tile == null) {
            stats.missing++;
        } else {
            // Only codes -4 to -1 go on to drawing, counted as missing, empty, expired and
            // pending; any other code is logged and the tile is skipped.
            int index = StatefulBitmapDrawable.indexOfPressedState(tile);
            switch (index) {
                default: {
                    Logger2.logError(ArrayIndexHelper.concat(index, "Unknown state: "));
                    return;
                }
                case -4:
                    stats.missing++;
                    break;
                case -3:
                    stats.empty++;
                    break;
                case -2:
                    stats.expired++;
                    break;
                case -1:
                    stats.pending++;

            }
        }
        if (this.canvas == null) {
            return;
        }

        // Records the cached tile's type before a placeholder may replace it.
        boolean stateful = tile instanceof StatefulBitmapDrawable;

        StatefulBitmapDrawable statefulTile = null;
        if (stateful) {
            statefulTile = (StatefulBitmapDrawable)tile;
        }

        if (tile == null) {
            tile = owner.getPlaceholder();
        }
        if (tile != null) {
            MapProjection projection = owner.projection;
            Rect dst = owner.scratchRect;
            double scale = projection.scale;
            if (dst == null) {
                dst = new Rect();
            }

            // The tile's edges at x and x+1 are scaled, projected to screen pixels and clamped to
            // int; e.g. scale 256 and x 2 give 512 and 768 before projection.
            dst.left = TileMath.toIntClamped(projection.projectX(Math.round((double) x * scale), false));
            dst.top = TileMath.toIntClamped(projection.projectY(Math.round((double) y * scale), false));
            dst.right = TileMath.toIntClamped(projection.projectX(Math.round((double) (x + 1) * scale), false));
            dst.bottom = TileMath.toIntClamped(projection.projectY(Math.round((double) (y + 1) * scale), false));

            // The usage count is raised under the tile's lock before drawing; the finally block
            // releases through endUsingDrawable2 even if drawing throws.
            if (stateful) {
                synchronized (statefulTile) {
                    statefulTile.usageCount++;
                }
            }

            try {
                boolean dirty = false;

                if (stateful) {
                    synchronized (statefulTile) {
                        dirty = statefulTile.dirty;
                    }

                    // A tile marked dirty is not drawn; the placeholder takes its place.
                    if (dirty) {
                        tile = owner.getPlaceholder();
                        stateful = false;
                    }
                }

                Canvas canvas = this.canvas;
                Rect rect = owner.scratchRect;

                if (tile != null) {
                    // Clears any leftover colour filter so the tile draws with its own colours.
                    tile.setColorFilter(null);
                    tile.setBounds(rect.left, rect.top, rect.right, rect.bottom);
                    tile.draw(canvas);
                }
            } finally {
                if (statefulTile != null) {
                    statefulTile.endUsingDrawable2();
                }

            }
        }

        CloseHelper.checkpoint();
    }
}
