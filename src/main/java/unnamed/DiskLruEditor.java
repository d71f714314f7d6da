/*
 * Holds one in-progress write to a disk cache entry. newSink hands out sinks for the entry's
 * files, and commit or abort finish the edit through the cache's completeEdit with true or false.
 * commit, abort and newSink lock on the cache and throw IllegalStateException once done is set, so
 * the edit is finished at most once. If the entry's currentEditor is no longer this editor, the
 * edit is stale: finishing only sets done, and newSink returns a blackhole.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

import okio.Okio;
import okio.Path;
import okio.Sink;

public final class DiskLruEditor {
    public final LruFileCache cache;
    public final DiskLruEntry entry;
    /**
     * Set by commit or abort; after that, each of the locked methods throws.
     */
    public boolean done;
    /**
     * Allocated only when the entry is not yet readable, to record which of the two file indices
     * were opened for writing; null for a readable entry.
     */
    public final boolean[] written;

    public DiskLruEditor(LruFileCache diskLruCache, DiskLruEntry diskLruEntry) {
        this.cache = diskLruCache;
        this.entry = diskLruEntry;
        this.written = diskLruEntry.readable ? null : new boolean[2];
    }

    public final void abort() {
        LruFileCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            if (!(!this.done)) {
                throw new IllegalStateException("Check failed.");
            }
            if (CommonFunctions.isSame(this.entry.currentEditor, this)) {
                diskLruCache.completeEdit(this, false);
            }
            this.done = true;
        }
    }

    public final void commit() {
        LruFileCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            if (!(!this.done)) {
                throw new IllegalStateException("Check failed.");
            }
            if (CommonFunctions.isSame(this.entry.currentEditor, this)) {
                diskLruCache.completeEdit(this, true);
            }
            this.done = true;
        }
    }

    /**
     * On a closed cache the edit is aborted at once; otherwise the entry is only flagged zombie.
     */
    public final void detach() {
        DiskLruEntry diskLruEntry = this.entry;
        if (CommonFunctions.isSame(diskLruEntry.currentEditor, this)) {
            LruFileCache diskLruCache = this.cache;
            if (diskLruCache.closed) {
                diskLruCache.completeEdit(this, false);
            } else {
                diskLruEntry.zombie = true;
            }
        }
    }

    public final Sink newSink(int i) throws IOException {
        final LruFileCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            if (!(!this.done)) {
                throw new IllegalStateException("Check failed.");
            }
            if (!CommonFunctions.isSame(this.entry.currentEditor, this)) {
                return Okio.blackhole();
            }
            if (!this.entry.readable) {
                boolean[] zArr = this.written;
                zArr.getClass();
                // Since the array has length 2, an index other than 0 or 1 throws
                // ArrayIndexOutOfBoundsException here for a new entry.
                zArr[i] = true;
            }
            Path path = (Path) this.entry.files.get(i);
            try {
                Sink sink = diskLruCache.fileSystem.sink(path);
                final DiskLruEditor diskLruEditor = this;
                return new ErrorHidingSink(sink, new DateSelectAction(5, diskLruCache, diskLruEditor));
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, writes go to a blackhole and are discarded instead
                // of failing.
                return Okio.blackhole();
            }
        }
    }
}
