package unnamed;

import java.util.Iterator;

// kind 0 walks a PointList; any other kind walks the tiles of a TileRange, wrapping coordinates at the map size.
public final class TypedIterator implements Iterator {
    public final byte kind;
    public final Iterable source;
    public int position;

    public TypedIterator(Iterable source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                PointList pointList = (PointList) this.source;
                if (this.position < pointList.count) {
                    return true;
                }
                return false;
            default:
                TileRange tileRange = (TileRange) this.source;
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
                PointList pointList = (PointList) this.source;
                int i = this.position;
                this.position = i + 1;
                // This branch reads without checking hasNext first.
                return (ScreenPoint) pointList.points.get(i);
            default:
                TileRange tileRange = (TileRange) this.source;
                // Past the end, the tile branch returns null rather than throwing.
                if (!hasNext()) {
                    return null;
                }
                // Position walks the range row by row: with width 3, position 4 gives column left
                // + 1 and row top + 1.
                int i2 = tileRange.left + (this.position % tileRange.width);
                int i3 = tileRange.top + (this.position / tileRange.width);
                this.position++;
                // Repeated subtraction wraps coordinates past the map edge: mapSize 8 and column 9
                // give 1. Negative values pass through unchanged.
                while (i2 >= tileRange.mapSize) {
                    i2 -= tileRange.mapSize;
                }
                while (i3 >= tileRange.mapSize) {
                    i3 -= tileRange.mapSize;
                }
                return CommonUtils.packTileIndex(tileRange.zoom, i2, i3);
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
