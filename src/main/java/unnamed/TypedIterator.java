/*
 * Iterates osmdroid point lists or tile areas with one position counter. hasNext compares the
 * counter with the source size, and next turns it into an item.
 */
package unnamed;

import java.util.Iterator;

// kind 0 walks a PointList; any other kind walks the tiles of a TileRange, wrapping coordinates at the map size.
public final class TypedIterator implements Iterator {
    public final byte kind;
    public final Iterable source;
    /**
     * Zero-based index of the next item; for tile areas it is split into a column and a row.
     */
    public int position;

    public TypedIterator(Iterable source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                org.osmdroid.util.ListPointL pointList = (org.osmdroid.util.ListPointL) this.source;
                if (this.position < pointList.size()) {
                    return true;
                }
                return false;
            default:
                org.osmdroid.util.MapTileArea tileRange = (org.osmdroid.util.MapTileArea) this.source;
                if (this.position < tileRange.size()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                org.osmdroid.util.ListPointL pointList = (org.osmdroid.util.ListPointL) this.source;
                int i = this.position;
                this.position = i + 1;
                return pointList.get(i);
            default:
                org.osmdroid.util.MapTileArea tileRange = (org.osmdroid.util.MapTileArea) this.source;
                // Past the end, tile iteration returns null rather than throwing.
                if (!hasNext()) {
                    return null;
                }
                // Row-major walk: with left 5, top 2 and width 3, position 4 gives column 5+1=6
                // and row 2+1=3.
                int i2 = tileRange.getLeft() + (this.position % tileRange.getWidth());
                int i3 = tileRange.getTop() + (this.position / tileRange.getWidth());
                this.position++;
                // Columns and rows at or beyond 2^zoom wrap back into the map; at zoom 2, a column
                // of 5 becomes 1.
                while (i2 >= (1 << tileRange.getZoom())) {
                    i2 -= (1 << tileRange.getZoom());
                }
                while (i3 >= (1 << tileRange.getZoom())) {
                    i3 -= (1 << tileRange.getZoom());
                }
                // Packs zoom, x and y into a single tile index value.
                return org.osmdroid.util.MapTileIndex.getTileIndex(tileRange.getZoom(), i2, i3);
        }
    }

    @Override
    public final void remove() {
        // Both kinds are read-only.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
