/*
 * Wraps one HTTP exchange over an ExchangeCodec2. It writes request headers, opens the request and
 * response bodies, reads response headers and can switch the connection to a duplex stream,
 * reporting each step to the call's event listener. An IOException in these steps fires a failure
 * event, is recorded through trackFailure and is rethrown. messageDone emits end or failure events
 * when a body finishes and passes the outcome to the call's messageDone.
 */
package unnamed

import java.io.IOException
import java.net.SocketException
import okhttp3.Request
import okhttp3.Response
import okio.buffer

class HttpExchange(
    val call: CallTransmitter,
    val finder: ConnectionFinder,
    val codec: ExchangeCodec2
) {
    var duplex: Boolean = false
    /**
     * Becomes true on the first tracked IOException and is not cleared in this class.
     */
    var failed: Boolean = false

    @Throws(IOException::class)
    fun createRequestBody(request: Request, duplex: Boolean): RequestBodySink {
        this.duplex = duplex
        // The request must have a body; a null body throws NullPointerException before any event
        // is sent.
        val body = request.body!!
        // OkHttp's RequestBody reports -1 when the length is unknown, and that value is passed on
        // to both the codec and RequestBodySink.
        val contentLength = body.contentLength()
        call.eventListener.requestBodyStart(call)
        val rawRequestBody = codec.createRequestSink(request, contentLength)
        return RequestBodySink(this, rawRequestBody, contentLength, false)
    }

    /**
     * A connection exists only when the codec's connectionCallback is a Connection; otherwise the
     * failure is logged and null is returned.
     */
    val connection: Connection?
        get() = when (val cr = codec.connectionCallback) {
            is Connection -> cr
            else -> {
                ErrorLogger.fail("no connection for CONNECT tunnels")
                null
            }
        }

    @Throws(IOException::class)
    fun openResponseBody(response: Response): ResponseBodyHolder {
        try {
            val contentType = response.header("Content-Type")
            val contentLength = codec.responseContentLength(response)
            val rawSource = codec.openResponseSource(response)
            // The raw source is wrapped in ProgressSource and then buffered, and the content type
            // and length travel with it in ResponseBodyHolder.
            val responseBody = ProgressSource(this, rawSource, contentLength, false)
            return ResponseBodyHolder(contentType, contentLength, responseBody.buffer())
        } catch (e: IOException) {
            call.eventListener.responseFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
        try {
            val builder = codec.readResponseHeaders(expectContinue)
            // A null builder is returned unchanged; a non-null builder is tied to this exchange
            // first.
            builder?.initExchange(this)
            return builder
        } catch (e: IOException) {
            call.eventListener.responseFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    /**
     * Each catch block here calls this method after firing its failure event and before
     * rethrowing.
     */
    fun trackFailure(e: IOException) {
        failed = true
        codec.connectionCallback.onConnectFailed(call, e)
    }

    @Throws(SocketException::class)
    fun newDuplexStream(): DuplexStream? {
        call.apply {
            // exitCalled blocks a second call: the second call logs and returns null without
            // touching the connection.
            if (exitCalled) {
                ErrorLogger.fail("Check failed.")
                return null
            }
            exitCalled = true
            timeout.exit()
            // The checks run under the call's lock before any flag changes. A failing check throws
            // IllegalStateException, but exitCalled and timeout.exit() have already taken effect
            // by then.
            synchronized(this) {
                check(connection != null) { "Check failed." }
                check(!requestBodyOpen && !responseBodyOpen) { "Check failed." }
                check(!canceled) { "Check failed." }
                check(connectionAvailable) { "Check failed." }
                connectionAvailable = false
                requestBodyOpen = true
                responseBodyOpen = true
            }
        }
        (codec.connectionCallback as Connection).run {
            socket.soTimeout = 0
            startDuplex()
            return DuplexStream(this@HttpExchange)
        }
    }

    @Throws(IOException::class)
    fun writeRequestHeaders(request: Request) {
        try {
            call.eventListener.requestHeadersStart(call)
            codec.writeRequestHeaders(request)
            call.eventListener.requestHeadersEnd(call, request)
        } catch (e: IOException) {
            call.eventListener.requestFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    companion object {
        // flags: bit 4 skips the response events, bit 8 skips the request events
        @JvmStatic
        fun messageDone(exchange: HttpExchange, bytesRead: Long, done: Boolean, e: IOException?, flags: Int): IOException? {
            // A set bit turns the events off: flags 4 keeps only the request events, 8 keeps only
            // the response events, and 12 keeps none. Even with 12, a failure is still tracked and
            // the call's messageDone still runs.
            val thisDone = flags and 4 == 0
            val thisRequestDone = flags and 8 == 0
            if (e != null) exchange.trackFailure(e)
            if (thisRequestDone) {
                with(exchange.call.eventListener) {
                    if (e != null) requestFailed(exchange.call, e) else requestBodyEnd(exchange.call, bytesRead)
                }
            }
            if (thisDone) {
                with(exchange.call.eventListener) {
                    if (e != null) responseFailed(exchange.call, e) else responseBodyEnd(exchange.call, bytesRead)
                }
            }
            // For example, with flags 0 and done true the call receives false, false, true, true;
            // with done false it receives true, true, false, false. With flags 12, all four are
            // false.
            return exchange.call.messageDone(exchange, thisRequestDone && !done, thisDone && !done, thisDone && done, thisRequestDone && done, e)
        }
    }
}
