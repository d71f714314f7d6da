/*
 * Reads an HTTP chunked response body, where each chunk starts with a hexadecimal size line that
 * may carry ';' extensions, and read passes out that chunk's bytes through the parent source
 * before it reads the next size line. remainingBytes and hasMoreChunks carry this state from one
 * read call to the next. A zero-size chunk ends the body, and the trailer header lines that follow
 * are collected and passed to receiveHeaders. close drains an unfinished body and marks the
 * connection failed when that drain does not succeed.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import okio.Buffer;
import okio.BufferedSource;

public final class ChunkedSource extends ResponseSource {

    public final HttpStreamCodec exchange;
    /**
     * -1 before the first chunk, 0 once the current chunk's data is used up, otherwise the bytes
     * left in the current chunk.
     */
    public long remainingBytes;
    public boolean hasMoreChunks;

    public ChunkedSource(HttpStreamCodec exchange, HttpUrl url) {
        super(exchange, url);
        // getClass() throws NullPointerException when url is null.
        url.getClass();
        this.remainingBytes = -1L;
        this.hasMoreChunks = true;
        this.exchange = exchange;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            HttpStreamCodec exchange = this.exchange;
            DuplexStream duplexStream = exchange.stream;
            sink.getClass();
            if (byteCount < 0) {
                ErrorLogger.requireFailed(ErrorMessages.format(byteCount, "byteCount < 0: "));
                return 0;
            }
            if (this.closed) {
                ErrorLogger.checkFailed("closed");
                return 0;
            }
            if (this.hasMoreChunks) {
                long chunkSize = this.remainingBytes;
                // A new chunk-size line is read once the current chunk is used up.
                if (chunkSize == 0 || chunkSize == -1) {
                    // At 0 the line ending after the previous chunk's data is consumed first; at
                    // -1 no chunk has been read yet, so there is no such line.
                    if (chunkSize != -1) {
                        ((BufferedSource) duplexStream.source).readUtf8LineStrict();
                    }
                    try {
                        this.remainingBytes = ((BufferedSource) duplexStream.source).readHexadecimalUnsignedLong();
                        String chunkSizeLine = ((BufferedSource) duplexStream.source).readUtf8LineStrict();
                        String trimmedLine = StringUtils.trim(chunkSizeLine).toString();
                        // For the line "1a;ext=x" the size is 26 and the trimmed rest ";ext=x" is
                        // accepted; a rest such as "x" that does not start with ';' is rejected.
                        if (remainingBytes < 0 || (trimmedLine.length() > 0 && !StringExtensions.startsWith(trimmedLine, ";", false))) {
                            throw new ProtocolException("expected chunk size and optional extensions but was \"" + remainingBytes + trimmedLine + '\"');
                        }
                    } catch (NumberFormatException e) {
                        throw new ProtocolException(e.getMessage());
                    }
                    if (remainingBytes == 0) {
                        hasMoreChunks = false;
                        HeaderLineReader headerReader = exchange.headersReader;
                        Headers.Builder headersBuilder = new Headers.Builder();
                        while (true) {
                            String line = headerReader.source.readUtf8LineStrict(headerReader.headerLimit);
                            // headerLimit shrinks by each line's length, so one limit bounds all
                            // trailer lines together.
                            headerReader.headerLimit -= line.length();
                            if (line.length() == 0) {
                                break;
                            }
                            headersBuilder.addLenient$okhttp(line);
                        }
                        Headers trailers = headersBuilder.build();
                        this.receiveHeaders(trailers);
                    }
                    if (!this.hasMoreChunks) {
                        return -1L;
                    }
                }
                // Capping the request at remainingBytes keeps a single read inside the current
                // chunk, so it never consumes the next size line.
                long bytesRead = super.read(sink, Math.min(byteCount, this.remainingBytes));
                if (bytesRead == -1L) {
                    HttpStreamCodec codec = this.exchange;
                    // Ending in the middle of a chunk leaves the stream unusable, so the
                    // connection is marked failed and receiveHeaders gets NO_TRAILERS before the
                    // exception propagates.
                    codec.connection.markFailed();
                    ProtocolException exception = new ProtocolException("unexpected end of stream");
                    this.receiveHeaders(HttpStreamCodec.NO_TRAILERS);
                    throw exception;
                }
                this.remainingBytes -= bytesRead;
                return bytesRead;
            }
            return -1L;
        } catch (Throwable t) {
            // The call never returns; the throw keyword only satisfies the compiler, and it lets
            // checked exceptions such as ProtocolException leave read without being declared.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.hasMoreChunks) {
            TimeZone timeZone = HttpUtil.DEFAULT_TIME_ZONE;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            timeUnit.getClass();
            boolean discardResult = false;
            try {
                discardResult = HttpUtil.discard(this, 100);
            } catch (IOException e) {
            }
            // An IOException while discarding also leaves discardResult false, so it takes the
            // same failure path.
            if (!discardResult) {
                this.exchange.connection.markFailed();
                this.receiveHeaders(HttpStreamCodec.NO_TRAILERS);
            }
        }
        this.closed = true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
