/*
 * Downloads a URL into a file through an asynchronous OkHttp call, then suspends until the
 * download finishes. The call's handler, ConcurrentTaskSet, gets the file, scope, result callback,
 * count and waiter, and the function waits on that waiter afterwards. If the call cannot be set
 * up, the file is deleted and ERROR is reported instead.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * @param callback a: 下载结果
 */
suspend fun downloadFile(file:File, url:String, callback:(UpgradeState,Any?)->Unit, scope: CoroutineScope) {
    file.createNewFile()
    // FORCE_NETWORK skips the HTTP cache, so the file is always fetched fresh.
    val request: Request = Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build()
    val count = AccountSummary()
    val completionCallback = DownloadWaiter()
    try {
        OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build().newCall(request).enqueue(ConcurrentTaskSet(file, scope, callback, count, completionCallback))
    } catch (e: Exception) {
        e.printStackTrace()
        file.delete()
        if (scope.isActive) {
            // Errors are reported only while the scope is active, so a cancelled caller gets no
            // callback.
            callback(UpgradeState.ERROR, count.value)
        }
    }
    // Suspend until the download callback signals completion
    completionCallback.await(0)
}
