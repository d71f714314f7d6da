/*
 * Map-tile cache source over one of three backings chosen by sourceType: assets through an
 * AssetManager (0), a FileTileWriter (1), or an SqlTileWriter (2). The constructor picks and
 * stores the backing and the decoder. The size getters read the decoder, and openCache builds the
 * matching loader. Media unmount events replace the SQL writer, and close drops it. Every type
 * reports itself as writable.
 */
package unnamed;

import android.content.res.AssetManager;

import java.util.concurrent.atomic.AtomicReference;

public final class TileCacheSource extends MediaMountReceiverBase {
    /**
     * Holds the current decoder. setListener writes it, and the size getters read it.
     */
    public final AtomicReference listenerRef;
    /**
     * An AssetManager, FileTileWriter or SqlTileWriter depending on type; close sets it to null
     * for the SQL type.
     */
    public Object backing;
    public final int sourceType;

    public TileCacheSource(AppContext appContext, DrawableDecoder decoder, int type) {
        super(appContext, 8);
        this.sourceType = type;
        switch (type) {
            case 2:
                InitGuards.ensureReady();
                InitGuards.ensureReady();
                // listenerRef has to exist before setListener, which writes into it; reversing the
                // two lines would throw NullPointerException.
                this.listenerRef = new AtomicReference();
                this.setListener(decoder);
                this.backing = new SqlTileWriter();
                break;
            default:
                InitGuards.ensureReady();
                InitGuards.ensureReady();
                InitGuards.ensureReady();
                FileTileWriter writer = new FileTileWriter();
                writer.initThread = null;
                // initStarted is static, so only the first FileTileWriter built in the process
                // starts the init thread; later writers keep initThread null.
                if (!FileTileWriter.initStarted) {
                    FileTileWriter.initStarted = true;
                    TileWriterInitThread initThread = new TileWriterInitThread(writer);
                    writer.initThread = initThread;
                    initThread.setName("TileWriter#init");
                    // Priority 1 is Thread.MIN_PRIORITY, keeping the init work behind normal
                    // threads.
                    initThread.setPriority(1);
                    initThread.start();
                }

                this.backing = writer;
                this.listenerRef = new AtomicReference();
                this.setListener(decoder);
                // seven days in milliseconds
                writer.expirationMillis = 604800000L;
        }
    }

    /**
     * Asset-backed variant; it always gets type 0 and keeps the AssetManager for openCache.
     */
    public TileCacheSource(AppContext appContext, AssetManager assets, DrawableDecoder decoder) {
        super(appContext, 2);
        this.sourceType = 0;
        InitGuards.ensureReady();
        InitGuards.ensureReady();
        this.listenerRef = new AtomicReference();
        this.setListener(decoder);
        this.backing = assets;
    }

    private final void resetState() {
    }

    @Override
    public void close() {
        // For the SQL type the writer reference is dropped before the base close; other types only
        // close the base.
        switch (this.sourceType) {
            case 2:
                SqlTileWriter writer = (SqlTileWriter) this.backing;
                if (writer != null) {
                    writer.getClass();
                }

                this.backing = null;
                super.close();
                break;
            default:
                super.close();
        }
    }

    @Override
    public final int getTotalSize() {
        // Each branch reads the decoder the same way. A decoder must be a ResourceDecoder or the
        // cast throws; with none set, the shared SizeDefaults.totalSize is returned.
        int type = this.sourceType;
        AtomicReference ref = this.listenerRef;
        DrawableDecoder decoder;
        switch (type) {
            case 0:
                decoder = (DrawableDecoder) ref.get();
                int assetSize;
                if (decoder != null) {
                    assetSize = ((ResourceDecoder) decoder).totalSize;
                } else {
                    assetSize = SizeDefaults.totalSize;
                }

                return assetSize;
            case 1:
                decoder = (DrawableDecoder) ref.get();
                int fileSize;
                if (decoder != null) {
                    fileSize = ((ResourceDecoder) decoder).totalSize;
                } else {
                    fileSize = SizeDefaults.totalSize;
                }

                return fileSize;
            default:
                decoder = (DrawableDecoder) ref.get();
                int sqlSize;
                if (decoder != null) {
                    sqlSize = ((ResourceDecoder) decoder).totalSize;
                } else {
                    sqlSize = SizeDefaults.totalSize;
                }

                return sqlSize;
        }
    }

    @Override
    public final int getUsedSize() {
        // Falls back to 0 when no decoder is set, unlike getTotalSize, which falls back to a
        // shared default.
        int type = this.sourceType;
        AtomicReference ref = this.listenerRef;
        DrawableDecoder decoder;
        switch (type) {
            case 0:
                decoder = (DrawableDecoder) ref.get();
                if (decoder != null) {
                    return ((ResourceDecoder) decoder).usedSize;
                }

                return 0;
            case 1:
                decoder = (DrawableDecoder) ref.get();
                if (decoder != null) {
                    return ((ResourceDecoder) decoder).usedSize;
                }

                return 0;
            default:
                decoder = (DrawableDecoder) ref.get();
                if (decoder != null) {
                    return ((ResourceDecoder) decoder).usedSize;
                }

                return 0;
        }
    }

    @Override
    public final String getSourceName() {
        switch (this.sourceType) {
            case 0:
                return "assets";
            case 1:
                return "filesystem";
            default:
                return "sqlcache";
        }
    }

    @Override
    public final DrawableLoader openCache() {
        // Assets get a loader reading from the stored AssetManager. Filesystem and SQL share
        // SourceTileLoader and differ only in the int they pass.
        switch (this.sourceType) {
            case 0:
                return (DrawableLoader) (new AssetDrawableLoader(this, (AssetManager) this.backing));
            case 1:
                return new SourceTileLoader(this, 3);
            default:
                return new SourceTileLoader(this, 4);
        }
    }

    @Override
    public final boolean isReadOnly() {
        boolean result;
        // Every branch gives false, so all three types report as writable.
        switch (this.sourceType) {
            case 0:
                result = false;
                break;
            case 1:
                result = false;
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public final void setListener(DrawableDecoder decoder) {
        // All types store the decoder the same way, replacing any earlier one; null is accepted
        // and makes the size getters use their fallbacks.
        switch (this.sourceType) {
            case 0:
            case 1:
            default:
                this.listenerRef.set(decoder);
        }
    }

    @Override
    public void onMediaMounted() {
        // Mounting changes nothing for any type.
        int type = this.sourceType;
    }

    @Override
    public void onMediaUnmounted() {
        // Only the SQL type reacts: it swaps in a fresh SqlTileWriter, so later use does not go
        // through the old one.
        switch (this.sourceType) {
            case 2:
                SqlTileWriter writer = (SqlTileWriter) this.backing;
                if (writer != null) {
                    writer.getClass();
                }

                this.backing = new SqlTileWriter();
            default:
        }
    }
}
