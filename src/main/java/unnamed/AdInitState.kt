package unnamed

import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlinx.coroutines.delay

/** Whether the ad SDK has finished starting; [awaitReady] waits up to [timeoutMillis] for it. */
class AdInitState(private val timeoutMillis: Long = 3000L) {
    suspend fun awaitReady(): Boolean {
        var waited = 0L
        while (!TTAdSdk.isSdkReady()) {
            if (waited >= timeoutMillis) return false
            delay(100L)
            waited += 100L
        }
        return true
    }
}
