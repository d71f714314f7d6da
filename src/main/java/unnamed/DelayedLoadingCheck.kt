/*
 * Waits 15 seconds, then reports a load timeout to the ad controller only if its load state still
 * matches the given session and is still LOADING.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLoadingCheck(
    private val adController: AdController,
    private val sessionId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loadState = adController.loadState
        delay(15000L)

        // Still loading the same request after 15 seconds
        if (loadState.matchesSession(sessionId) && loadState.state == LifecycleState.LOADING) {
            adController.handleLoadTimeout()
        }
    }
}
