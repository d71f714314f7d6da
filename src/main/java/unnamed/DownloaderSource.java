/*
 * Reports the progress of a download task by reading byte counts from the current ResourceDecoder,
 * which is held in an atomic reference so that updateDecoder can swap it while the getters read
 * it. With no ResourceDecoder set, downloaded bytes read as 0 and total bytes as
 * DownloadDefaults.TOTAL_BYTES. release shuts down the base's tasks and its executor, then
 * notifies the detach listener.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DownloaderSource extends BackgroundTaskBase {
    public final DownloadConfig config;
    public final DetachListener listener;
    public final AtomicReference decoderRef = new AtomicReference<>();
    public final SourceHandle source = new SourceHandle(this, 1);
    public final IntHolder counter = new IntHolder(0);
    public final SizedPool pool = new SizedPool(4, (byte) 0);

    public DownloaderSource(DrawableDecoder drawableDecoder, DownloadListener downloadListener, DownloadConfig downloadConfig) {
        super(2);
        RuntimeChecks.check();
        RuntimeChecks.check();
        this.listener = downloadListener;
        this.config = downloadConfig;
        // The first decoder goes through updateDecoder, so it gets the same ResourceDecoder
        // filtering as later updates.
        updateDecoder(drawableDecoder);
    }

    @Override
    public final int getDownloadedBytes() {
        ResourceDecoder resourceDecoder = (ResourceDecoder) this.decoderRef.get();
        if (resourceDecoder != null) {
            return resourceDecoder.downloadedBytes;
        }
        return 0;
    }

    @Override
    public final String getName() {
        return "downloader";
    }

    @Override
    public final TaskSource getSource() {
        return this.source;
    }

    @Override
    public final int getTotalBytes() {
        ResourceDecoder resourceDecoder = (ResourceDecoder) this.decoderRef.get();
        if (resourceDecoder != null) {
            return resourceDecoder.totalBytes;
        }
        return DownloadDefaults.TOTAL_BYTES;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final void release() {
        // Tasks and the executor are shut down before onDetach runs, so the executor accepts no
        // new work by the time the listener is told; a null listener is skipped.
        shutdownTasks();
        executor.shutdown();
        DetachListener detachListener = this.listener;
        if (detachListener != null) {
            detachListener.onDetach();
        }
    }

    @Override
    public final void updateDecoder(DrawableDecoder drawableDecoder) {
        // Any other DrawableDecoder, or null, clears the reference instead of keeping the old
        // decoder, so progress falls back to the defaults.
        if (drawableDecoder instanceof ResourceDecoder) {
            this.decoderRef.set((ResourceDecoder) drawableDecoder);
        } else {
            this.decoderRef.set(null);
        }
    }
}
