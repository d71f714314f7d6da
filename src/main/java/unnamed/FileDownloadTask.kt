/*
 * Runs an OkHttp GET of the URL with 30-second timeouts and connection retry, and hands the
 * destination file to an asynchronous callback. It then waits on a latch and returns the result
 * the callback left in the signal.
 */
package unnamed

import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloadTask(private val url: String, private val destination: File) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val request = Request.Builder().url(this.url).build()
        val client = OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).writeTimeout(
            30L, TimeUnit.SECONDS
        ).readTimeout(30L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build()
        val call = client.newCall(request)
        val latch = DownloadLatch()
        val signal = CompletionSignal()
        // The callback stores its result in the signal and releases the latch.
        call.enqueue(DownloadCallback(latch, this.destination, signal, 8))
        // Reading the signal before this wait could miss the callback's result.
        latch.await(0)
        return signal.result
    }
}
