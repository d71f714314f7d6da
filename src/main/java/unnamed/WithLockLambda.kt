package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs [block] while holding the manager's lock; the lock is released even if [block] throws. */
internal suspend inline fun CoroutineScope.withLock(
    manager: CsptViewModel,
    crossinline block: suspend CoroutineScope.() -> Unit
) {
    val lock = manager.lock
    // Locked outside the try, so a failing lock() never triggers unlock.
    lock.lock()
    try {
        block()
    } finally {
        lock.unlock(null)
    }
}
