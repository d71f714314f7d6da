/*
 * Wraps the response body source of an HTTP exchange, counting bytes read, enforcing the expected
 * length, and reporting body start and body completion to the exchange at most once each. The
 * constructor, read and close all end in complete, which fires the body-start event if no read
 * did, then hands the byte count and any exception to HttpExchange.bodyComplete.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {
    public final HttpExchange call;
    public final boolean checkLength;
    public boolean closed;
    public long bytesRead;
    /**
     * Guards complete so the exchange hears about the end of the body once, whether from end of
     * stream, close, an error or finished progress.
     */
    public boolean failed;
    /**
     * -1 means the length is unknown and no limit is checked.
     */
    public final long expectedLength;
    public boolean responseStartPending;

    public ProgressSource(HttpExchange httpExchange, Source source, long expectedLength, boolean checkLength) {
        super(source);
        this.call = httpExchange;
        this.expectedLength = expectedLength;
        this.checkLength = checkLength;
        this.responseStartPending = true;
        // An empty body is finished before any read happens.
        if (0 == expectedLength) {
            complete(null);
        }
    }

    // Reports the end of the body once; later calls just hand back the exception.
    public final IOException complete(IOException exception) {
        // Later calls return the given exception unchanged so callers can still throw it.
        if (this.failed) {
            return exception;
        }
        this.failed = true;
        if (exception == null && this.responseStartPending) {
            this.responseStartPending = false;
            this.call.call.eventListener.responseBodyStart(this.call.call);
        }
        return HttpExchange.bodyComplete(this.call, this.bytesRead, this.checkLength, exception, 8);
    }

    @Override // okio.ForwardingSource, okio.Source, java.io.Closeable
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            super.close();
            complete(null);
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override // okio.ForwardingSource, okio.Source
    public final long read(Buffer buffer, long byteCount) throws IOException {
        buffer.getClass();
        if (!this.closed) {
            try {
                long read = delegate().read(buffer, byteCount);
                if (this.responseStartPending) {
                    this.responseStartPending = false;
                    this.call.call.eventListener.responseBodyStart(this.call.call);
                }
                if (read == -1) {
                    complete(null);
                    return -1L;
                }
                // E.g. expectedLength 100, 60 bytes already counted and 50 more read give 110, a
                // ProtocolException that the catch below routes through complete, leaving
                // bytesRead at 60.
                long total = this.bytesRead + read;
                long expected = this.expectedLength;
                if (expected != -1 && total > expected) {
                    throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + total);
                }
                this.bytesRead = total;
                // Lets the exchange end the body early once its progress reports completion.
                if (this.call.progress.isComplete()) {
                    complete(null);
                }
                return read;
            } catch (IOException e) {
                throw complete(e);
            }
        }
        Logger3.illegalState("closed");
        return 0L;
    }
}
