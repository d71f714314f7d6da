/*
 * Writes an HTTP/1.1 request body in chunked transfer encoding straight to the connection sink of
 * the owning Http1Codec. Each write frames its bytes as one chunk. Close writes the terminating
 * zero-length chunk once, detaches the timeout and sets the codec's state to 3.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink
{
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final Http1Codec owner;
    
    public ChunkedSink(final Http1Codec owner) {
        this.owner = owner;
        // The timeout wraps the connection sink's own timeout, so deadlines set on this sink reach
        // the socket until close swaps in Timeout.NONE.
        this.timeout = new ForwardingTimeout(((BufferedSink) owner.connection.sink).timeout());
    }
    
    @Override
    public final synchronized void close() throws IOException {
        // A second close writes nothing, so the terminator is sent at most once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((BufferedSink) this.owner.connection.sink).writeUtf8("0\r\n\r\n");
        // Detach the underlying timeout and clear it
        final Timeout delegate = this.timeout.delegate();
        // The delegate is detached before it is cleared, so later calls on this sink's timeout no
        // longer touch the connection's timeout.
        this.timeout.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.owner.state = 3;
    }
    
    @Override
    public final synchronized void flush() throws IOException {
        // After close, flush does nothing, even if buffered bytes are still in the connection
        // sink.
        if (this.closed) {
            return;
        }
        ((BufferedSink) this.owner.connection.sink).flush();
    }
    
    @Override
    public final Timeout timeout() {
        return this.timeout;
    }
    
    @Override
    public final void write(final Buffer buffer, final long n) throws IOException {
        buffer.getClass();
        if (!this.closed) {
            // An empty write is skipped, because a chunk of size 0 would mark the end of the body.
            if (n == 0L) {
                return;
            }
            final Http1Codec owner = this.owner;
            final BufferedSink sink = (BufferedSink) owner.connection.sink;
            // The chunk header is the byte count in hex, then CRLF. For example, n = 26 gives
            // "1a\r\n", then the 26 bytes, then a closing CRLF.
            sink.writeHexadecimalUnsignedLong(n);
            sink.writeUtf8("\r\n");
            sink.write(buffer, n);
            sink.writeUtf8("\r\n");
            return;
        }
        // A write after close reports "closed" instead of sending data.
        ErrorLogger.error("closed");
    }
}
