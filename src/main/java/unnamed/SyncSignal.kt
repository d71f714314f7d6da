package unnamed

/** A one-shot signal: waiters lock on [lock] and return once [notified] is set. */
class SyncSignal {
    val lock = Any()

    @Volatile
    var notified = false
}
