/*
 * Wraps a ResponseSource so that the end of the body is handled once. The first -1 from the
 * underlying read marks the input exhausted and reports empty headers, and later reads return -1
 * without touching the stream. Closing before that point reports TRUNCATED_HEADERS instead.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import okio.Buffer;

public final class ChunkedBodySource extends ResponseSource {
    public boolean inputExhausted;

    public ChunkedBodySource(HttpExchangeCodec exchangeCodec, HttpUrl httpUrl) {
        super(exchangeCodec, httpUrl);
    }

    @Override // okio.Source, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        if (closed) {
            return;
        }
        if (!this.inputExhausted) {
            receiveHeaders(HttpExchangeCodec.TRUNCATED_HEADERS);
        }
        closed = true;
    }

    @Override // unnamed.ResponseSource, okio.Source
    public final long read(Buffer buffer, long j) {
        // Negative byte counts and reads after close are routed to ErrorLogger, and 0 is returned
        // if that call returns.
        if (j >= 0) {
            if (!this.closed) {
                if (this.inputExhausted) {
                    return -1L;
                }
                long read = super.read(buffer, j);
                if (read == -1) {
                    this.inputExhausted = true;
                    receiveHeaders(Headers.EMPTY);
                    return -1L;
                }
                return read;
            }
            ErrorLogger.stateError("closed");
            return 0L;
        }
        ErrorLogger.argumentError(ErrorMessages.concat(j, "byteCount < 0: "));
        return 0L;
    }
}
