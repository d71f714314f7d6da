/*
 * Visits each map tile covering a Mercator rectangle at a given zoom level and hands each one's
 * index to subclass callbacks. onStart runs first, then onTile for each tile, then onFinish. When
 * wrapping is enabled on an axis, tiles outside the world wrap onto valid indices; when it is off,
 * they are skipped.
 */
package unnamed;

import android.graphics.Rect;

import org.osmdroid.util.MapTileIndex;
import org.osmdroid.util.RectL;
import org.osmdroid.util.TileSystem;

public abstract class TileSetRenderer {
    public int zoom;
    public final Rect bounds = new Rect();
    public boolean wrapX = false;
    public boolean wrapY = false;

    public final void forEachTile(double zoomLevel, RectL view) {
        double f = zoomLevel;
        int z = TileSystem.getInputTileZoomLevel(f);

        double delta = f - z;
        double worldSize = TileSystem.getTileSize();

        // Scales the tile size by the fractional zoom: at zoomLevel 3.5 with tile zoom 3, delta
        // 0.5 gives 256 times the square root of 2, about 362, for 256-pixel tiles.
        double world = worldSize * Math.pow(2, delta);

        Rect bounds = this.bounds;

        // Fills bounds with the inclusive tile range that covers view.
        TileSystem.getTileFromMercator(view, world, bounds);

        zoom = TileSystem.getInputTileZoomLevel(f);

        onStart();

        int i = 1;
        // Number of tiles per axis at this zoom, for example 8 at zoom 3.
        int count = i << zoom;

        int xEnd = bounds.left;
        int y0 = bounds.right;

        int x = xEnd;
        xEnd = y0;

        while (x <= xEnd) {
            int yEnd = bounds.top;
            y0 = bounds.bottom;

            int y = yEnd;
            yEnd = y0;

            while (y <= yEnd) {

                // An out-of-range tile on an axis with wrapping off is skipped without calling
                // onTile.
                if (!((this.wrapX) || (x >= 0) && (x < count)) || !((this.wrapY) || (y >= 0) && (y < count))) {

                    y++;
                    continue;
                }
                int tileX = x;
                if (x > 0) {
                    // Positive values wrap by modulo: with count 8, x 10 becomes 2.
                    tileX = x % count;

                } else {
                    int scale = x;
                    tileX = scale;

                    while (tileX < 0) {
                        // Zero and negative values climb by count: with count 8, x -3 becomes 5.
                        tileX = tileX + count;
                    }

                }
                int tileY = y;
                if (y <= 0) {
                    int i1 = y;
                    tileY = i1;

                    while (tileY < 0) {
                        tileY = tileY + count;
                    }

                } else {
                    tileY = y % count;
                }
                long key = MapTileIndex.getTileIndex(zoom, tileX, tileY);

                // The key uses the wrapped indices, while x and y stay as the unwrapped positions.
                onTile(key, x, y);

                y += 1;
            }
            x += 1;
        }
        onFinish();
    }

    public abstract void onFinish();

    public abstract void onTile(long key, int x, int y);

    public abstract void onStart();
}
