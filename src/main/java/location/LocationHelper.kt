/*
 * Gets a single Baidu fix as a suspend call: each call creates a fresh client, starts it, resumes
 * on the first fix, then unregisters and stops it.
 */
package location

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/** One location fix for the fuel-price screen: waits up to 30 s, null when none (or a failed one) comes. */
class LocationHelper(private val context: Context) {
    /**
     * Runs on the main thread, where the client is created, started and stopped.
     */
    suspend fun getLocation(): BDLocation? = withContext(Dispatchers.Main) {
        val client = LocationClient(context.applicationContext)
        var listener: BDLocationListener? = null
        try {
            withTimeoutOrNull(30_000L) {
                suspendCancellableCoroutine<BDLocation?> { cont ->
                    listener = BDLocationListener { location ->
                        if (cont.isActive) {
                            // A fix of GPS, cache or network type passes. Any other locType
                            // resumes with null at once instead of waiting out the 30 s.
                            val ok = location != null && location.locType in intArrayOf(
                                BDLocation.TypeGpsLocation, BDLocation.TypeCacheLocation, BDLocation.TypeNetWorkLocation
                            )
                            cont.resume(if (ok) location else null)
                        }
                    }
                    client.registerLocationListener(listener)
                    client.start()
                }
            }
        } finally {
            // This runs after a fix, a timeout or a cancellation alike, so no client is left
            // running.
            client.unRegisterLocationListener(listener)
            client.stop()
        }
    }
}
