package unnamed

/**
 * Entries registered at most once each (CarCostLoaderCoroutine.dispatchFeed): the handler is told
 * whether an entry was new. Registration is guarded by lock; the handler runs outside it.
 */
class ConcurrentTaskSet(val handler: suspend (String?, String?, Boolean) -> Any?) {
    val lock = Any()
    val registered = HashSet<TaskEntry>()
}

/** One entry of a ConcurrentTaskSet, compared by identity. */
class TaskEntry
