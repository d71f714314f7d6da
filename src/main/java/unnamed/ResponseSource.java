/*
 * Base class that reads an HTTP response body as an okio Source over an ExchangeCodec's buffered
 * source. Reads go straight to the codec's source. On an I/O failure the codec is cancelled and
 * the exchange is closed out with empty trailers. receiveHeaders moves the codec's state from 5 to
 * 6 once, detaching the timeout and passing non-empty trailers to the client's cookie jar.
 */
package unnamed;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class ResponseSource implements Source {
    public final ForwardingTimeout forwardingTimeout;
    public boolean closed;
    public final ExchangeCodec connection;
    public final HttpUrl url;

    public ResponseSource(ExchangeCodec exchangeCodec, HttpUrl httpUrl) {
        httpUrl.getClass();
        this.connection = exchangeCodec;
        this.url = httpUrl;
        // Wraps the codec source's timeout so receiveHeaders can later swap in Timeout.NONE
        // without touching the codec itself.
        this.forwardingTimeout = new ForwardingTimeout(((BufferedSource) exchangeCodec.source.delegate).timeout());
    }

    public final void receiveHeaders(Headers headers) {
        headers.getClass();
        ExchangeCodec conn = this.connection;
        byte state = conn.state;
        // State 6 means trailers were already taken, so a repeat call, such as the one after a
        // failed read, does nothing.
        if (state != 6) {
            if (state == 5) {
                // Detach first, then clear the old timeout's deadline and timeout, so later reads
                // through this source carry neither.
                ForwardingTimeout forwardingTimeout = this.forwardingTimeout;
                Timeout delegate = forwardingTimeout.delegate();
                forwardingTimeout.setDelegate(Timeout.NONE);
                delegate.clearDeadline();
                delegate.clearTimeout();
                conn.trailers = headers;
                conn.state = 6;
                if (headers.size() > 0) {
                    OkHttpClient okhttp = conn.client;
                    if (okhttp != null) {
                        CookieJar cookieJar = okhttp.cookieJar();
                        if (cookieJar != null) {
                            CookieHeaders.receiveHeaders(cookieJar, this.url, headers);
                        }
                    }
                }
            } else {
                // Any state other than 5 or 6 is passed to throwIllegalStateWithCode with the
                // prefix "state: ".
                ExceptionThrowers.throwIllegalStateWithCode(conn.state, "state: ");
            }
        }
    }

    @Override
    public long read(Buffer buffer, long byteCount) {
        try {
            ExchangeCodec exchangeCodec = this.connection;
            buffer.getClass();
            try {
                return ((BufferedSource) exchangeCodec.source.delegate).read(buffer, byteCount);
            } catch (IOException e) {
                // Cancel before recording empty trailers, then rethrow the same exception through
                // rethrow, which lets the checked IOException pass out of read undeclared.
                exchangeCodec.canceler.cancel();
                receiveHeaders(ExchangeCodec.EMPTY_HEADERS);
                throw e;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.forwardingTimeout;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
