package unnamed

import kotlinx.coroutines.delay

class FlagPollingTask(
    private val flag: PollingFlag
) {
    // Suspends until the flag is set, checking every 100 ms.
    suspend fun await() {
        // Returns at once if the flag is already done. Otherwise something else must set it, or
        // this loop never ends.
        while (!this.flag.isDone) {
            delay(100L)
        }
    }
}
