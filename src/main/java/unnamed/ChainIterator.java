/*
 * Iterator with two modes chosen by the constructor. Mode 0 flattens a ChunkList: each item is
 * cast to a BoxValue, wrapped in a TypedIterator and drained as Long values. Mode 1 walks a
 * ChunkCursor: it pulls ChunkEntry values from a ChunkIterator, reads each through an EntryCursor,
 * and stops after the cursor's count of values. The fields inner, current and position hold the
 * state for whichever mode is active. remove is rejected in both modes.
 */
package unnamed;

import java.util.Iterator;

// Mode 0 walks the values of each box of a chunk list, mode 1 walks the entries of a chunk cursor
public final class ChainIterator implements Iterator {
    public Iterator inner;
    public final byte mode;
    public int position;

    @Override
    public final boolean hasNext() {
        // Mode 0 may build the next item's iterator as a side effect of nextInner. Mode 1 checks
        // only the remaining count, not the cursors.
        switch (mode) {
            case 0:
                TypedIterator mediaTypedIterator = (TypedIterator) nextInner();
                return mediaTypedIterator != null && mediaTypedIterator.hasNext();
            default:
                return position > 0;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                // nextInner returns the iterator that hasNext already set up, so this expects
                // hasNext to have been true.
                TypedIterator mediaTypedIterator = (TypedIterator) nextInner();
                Long l = (Long) mediaTypedIterator.next();
                // Clearing inner once it is drained makes the next nextInner call move on to the
                // box at position.
                if (!((TypedIterator) nextInner()).hasNext()) {
                    inner = null;
                }
                return l;
            default:
                // When the current entry runs out, the next ChunkEntry is fetched and wrapped
                // before reading. position counts down once per value, so hasNext turns false
                // after count values.
                EntryCursor entryCursor = (EntryCursor) current;
                if (!entryCursor.hasNext()) {
                    ChunkEntry nextTrak = ((ChunkIterator) inner).next();
                    current = new EntryCursor(nextTrak);
                }
                position--;
                return ((EntryCursor) current).nextValue();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    private ChainIterator(byte b, Object obj) {
        this.mode = b;
        this.current = obj;
    }

    public Object current;

    /**
     * Returns the live inner iterator if there is one. Otherwise it wraps the box at position,
     * post-incrementing position, and returns null past the end. Example: with two items and
     * position 0, it wraps item 0 and leaves position at 1.
     */
    public Iterator nextInner() {
        ChunkList chunkList = (ChunkList) this.current;
        TypedIterator mediaTypedIterator = (TypedIterator) inner;
        if (mediaTypedIterator != null) {
            return mediaTypedIterator;
        }
        if (position < chunkList.items.size()) {
            BoxValue boxValue = (BoxValue) chunkList.items.get(position++);
            TypedIterator mediaTypedIterator2 = new TypedIterator(boxValue, (byte) 1);
            inner = mediaTypedIterator2;
            return inner;
        }
        return null;
    }

    public ChainIterator(ChunkCursor chunkCursor) {
        this((byte) 1, null);
        ChunkIterator chunkIterator = new ChunkIterator(chunkCursor);
        this.inner = chunkIterator;
        // The first entry is read eagerly, so the cursor must hold at least one entry.
        this.current = new EntryCursor(chunkIterator.next());
        this.position = chunkCursor.count;
    }

    public ChainIterator(ChunkList chunkList) {
        this((byte) 0, chunkList);
    }
}
