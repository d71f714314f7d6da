/*
 * Delegates every call to a source stream. An IOException thrown by any read or skip is kept in
 * lastError before being rethrown, so the failure can be inspected after the caller has handled
 * it. available, close, mark and reset pass errors through without recording them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class RecordingInputStream extends InputStream {
    /**
     * Must be set before use; each method dereferences it directly.
     */
    public InputStream source;
    public IOException lastError;
    public static final ArrayDeque pool = new ArrayDeque<>(0);

    @Override
    public final int available() throws IOException {
        return this.source.available();
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final void mark(int limit) {
        this.source.mark(limit);
    }

    @Override
    public final boolean markSupported() {
        // Claims mark support whatever the source is, so reset fails only if the source rejects
        // it.
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            // the source declares no IOException but may still throw one
            if (false) {
                throw (IOException) null;
            }
            return this.source.read();
        } catch (IOException ex) {
            // Only the latest error is kept; an earlier one is overwritten.
            this.lastError = ex;
            throw ex;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.source.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            // the source declares no IOException but may still throw one
            if (false) {
                throw (IOException) null;
            }
            return this.source.skip(n);
        } catch (IOException ex) {
            this.lastError = ex;
            throw ex;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.source.read(buffer);
        } catch (IOException ex) {
            this.lastError = ex;
            throw ex;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            // the source declares no IOException but may still throw one
            if (false) {
                throw (IOException) null;
            }
            return this.source.read(buffer, offset, length);
        } catch (IOException ex) {
            this.lastError = ex;
            throw ex;
        }
    }
}
