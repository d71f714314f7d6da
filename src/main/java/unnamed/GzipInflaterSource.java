/*
 * Closeable holder for a flag, a buffer it creates, and an inflater with its source. The inflater
 * and its source start unset and are cleared together on close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;

public final class GzipInflaterSource implements Closeable {
    public final boolean flag;
    public final Buffer buffer;
    public Inflater inflater;
    public InflaterSource inflaterSource;

    public GzipInflaterSource(boolean flag) {
        this.flag = flag;
        this.buffer = new Buffer();
    }

    @Override
    public final void close() throws IOException {
        InflaterSource inflaterSource = this.inflaterSource;
        if (inflaterSource != null) {
            inflaterSource.close();
        }
        // Both fields are cleared even when no source was set, so a second close finds nothing to
        // close.
        this.inflaterSource = null;
        this.inflater = null;
    }
}
