package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * A one-shot gate over a Mutex that starts locked: await suspends until a callback releases it
 * (complete/onComplete/release), then stays open. value (also read as result) carries what the
 * callback produced. The owner argument of await is not used.
 */
open class CompletionSignal {
    private val mutex = Mutex(true)

    @JvmField
    var value: Any? = null

    var result: Any?
        get() = value
        set(v) {
            value = v
        }

    fun release() {
        if (mutex.isLocked) {
            try {
                mutex.unlock()
            } catch (e: IllegalStateException) {
                // released twice at the same time: the gate is open either way
            }
        }
    }

    fun complete() = release()

    fun onComplete() = release()

    suspend fun await(owner: Any?) {
        mutex.lock()
        mutex.unlock()
    }

    suspend fun awaitCompletion(owner: Any?) = await(owner)
}

/** The same gate as a class of its own, so Java callers can name it. */
class CompletionCallback : CompletionSignal()

// The same gate under the other names its callers use.
typealias SuspendLatch = CompletionSignal
typealias DownloadLatch = CompletionSignal
typealias SuspendSignal = CompletionSignal
