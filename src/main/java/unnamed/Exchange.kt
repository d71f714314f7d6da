/*
 * Drives one HTTP exchange through an ExchangeCodec and reports each stage to the transmitter's
 * event listener. It writes request headers, creates a request body sink, reads response headers
 * and opens the response body. The header and response-body methods report an IOException to the
 * listener, mark the exchange failed through exchangeFailed, and rethrow it. callEnd fires the
 * body end or failure events and passes the outcome to the transmitter. newWebSocket hands the
 * connection over to web-socket use.
 */
package unnamed

import java.io.IOException
import java.net.SocketException
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Sink
import okio.Source
import okio.buffer

class Exchange(
    internal val transmitter: Transmitter,
    internal val finder: ExchangeFinder,
    internal val codec: ExchangeCodec
) {
    /**
     * Set only by createRequestBody; hasFailed is set only by exchangeFailed.
     */
    var hasRequestBody: Boolean = false
        private set
    var hasFailed: Boolean = false
        private set

    fun createRequestBody(request: Request, hasRequestBody: Boolean): RequestBodySink {
        this.hasRequestBody = hasRequestBody
        // A request without a body throws NullPointerException here, before requestBodyStart
        // fires.
        val requestBody: RequestBody = request.body!!
        val contentLength: Long = requestBody.contentLength()
        this.transmitter.eventListener.requestBodyStart(this.transmitter)
        val rawRequestBody: Sink = this.codec.createRequestBody(request, contentLength)
        return RequestBodySink(this, rawRequestBody, contentLength, false)
    }

    fun getConnection(): RealConnection? {
        val connection = this.codec.connection() as? RealConnection
        if (connection != null) {
            return connection
        }
        // A codec connection that is not a RealConnection goes to IllegalStateHelper.fail; null is
        // returned only if that call returns.
        IllegalStateHelper.fail("no connection for CONNECT tunnels")
        return null
    }

    fun openResponseBody(response: Response): RealResponseBody {
        try {
            val contentType: String? = response.header("Content-Type")
            val contentLength: Long = this.codec.responseContentLength(response)
            val rawSource: Source = this.codec.openResponseBodySource(response)
            val source: Source = ResponseBodySource(this, rawSource, contentLength, false)
            return RealResponseBody(contentType, contentLength, source.buffer())
        } catch (e: IOException) {
            this.transmitter.eventListener.responseFailed(this.transmitter, e)
            this.exchangeFailed(e)
            throw e
        }
    }

    fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
        try {
            val result: Response.Builder? = this.codec.readResponseHeaders(expectContinue)
            if (result != null) {
                // A null result is passed through unchanged; a non-null builder is tied to this
                // exchange through initExchange.
                result.initExchange(this)
            }
            return result
        } catch (e: IOException) {
            this.transmitter.eventListener.responseFailed(this.transmitter, e)
            this.exchangeFailed(e)
            throw e
        }
    }

    fun exchangeFailed(e: IOException) {
        this.hasFailed = true
        // The failure is also recorded on the codec's connection, together with the transmitter.
        this.codec.connection().trackFailure(this.transmitter, e)
    }

    @Throws(SocketException::class)
    fun newWebSocket(): WebSocketHandle? {
        val transmitter = this.transmitter
        // A transmitter that is already finished goes to IllegalStateHelper.fail. Otherwise it is
        // marked finished and its timeout is exited before the locked checks.
        if (transmitter.finished) {
            IllegalStateHelper.fail("Check failed.")
            return null
        }
        transmitter.finished = true
        transmitter.timeout.exit()
        synchronized(transmitter) {
            // Under the transmitter's lock, each check throws IllegalStateException. A connection
            // must exist, neither side may be finished, the call must not be cancelled, and an
            // exchange must still be required. Passing all of them clears exchangeRequired and
            // marks both sides finished.
            if (transmitter.connection == null) throw IllegalStateException("Check failed.")
            if (transmitter.requestFinished || transmitter.responseFinished) throw IllegalStateException("Check failed.")
            if (transmitter.canceled) throw IllegalStateException("Check failed.")
            if (!transmitter.exchangeRequired) throw IllegalStateException("Check failed.")
            transmitter.exchangeRequired = false
            transmitter.requestFinished = true
            transmitter.responseFinished = true
        }
        val result: RealConnection = this.codec.connection() as RealConnection
        // A read timeout of 0 lets reads wait without limit before the connection switches to
        // web-socket use.
        result.socket.setSoTimeout(0)
        result.startWebSocket()
        return WebSocketHandle(this)
    }

    fun writeRequestHeaders(request: Request) {
        try {
            this.transmitter.eventListener.requestHeadersStart(this.transmitter)
            this.codec.writeRequestHeaders(request)
            this.transmitter.eventListener.requestHeadersEnd(this.transmitter, request)
        } catch (e: IOException) {
            this.transmitter.eventListener.requestFailed(this.transmitter, e)
            this.exchangeFailed(e)
            throw e
        }
    }

    companion object {
        // Bit 4 of the mask skips the response events, bit 8 skips the request events.
        @JvmStatic
        fun callEnd(
            exchange: Exchange,
            throwable: Long,
            done: Boolean,
            e: IOException?,
            isResponseDone: Int,
        ): IOException? {
            // Example: with isResponseDone = 8, done = true and e = null, throwableWhat is 8, so
            // the request events are skipped. noNewExchangesEvent is 0, so responseBodyEnd fires
            // with throwable. The transmitter then receives false, false, true, false and null.
            val noNewExchangesEvent = isResponseDone and 4
            val throwableWhat = isResponseDone and 8
            // An error marks the exchange failed before any event fires, whatever bits are set.
            if (e != null) {
                exchange.exchangeFailed(e)
            }
            if (throwableWhat == 0) {
                if (e != null) {
                    exchange.transmitter.eventListener.requestFailed(exchange.transmitter, e)
                } else {
                    exchange.transmitter.eventListener.requestBodyEnd(exchange.transmitter, throwable)
                }
            }
            if (noNewExchangesEvent == 0) {
                if (e != null) {
                    exchange.transmitter.eventListener.responseFailed(exchange.transmitter, e)
                } else {
                    exchange.transmitter.eventListener.responseBodyEnd(exchange.transmitter, throwable)
                }
            }
            // The four flags stand for request not done, response not done, response done and
            // request done, in that order; each can be true only for a side whose bit is clear.
            return exchange.transmitter.callEnd(
                exchange,
                throwableWhat == 0 && !done,
                noNewExchangesEvent == 0 && !done,
                noNewExchangesEvent == 0 && done,
                throwableWhat == 0 && done,
                e
            )
        }
    }
}
