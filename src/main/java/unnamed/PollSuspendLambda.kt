package unnamed

import kotlinx.coroutines.delay

class PollSuspendLambda(val done: kotlin.jvm.internal.Ref.BooleanRef, val kind: Byte) {

    // Checks the flag every 100 ms until it is set.
    suspend fun invokeSuspend() {
        // This never returns if the flag is never set. delay still lets cancellation end the wait.
        while (!done.element) {
            delay(100L)
        }
    }
}
