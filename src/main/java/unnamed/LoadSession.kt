package unnamed

import com.calvomex.lorlalia.utils.location.BRLocation

/**
 * One screen's use of [LocationTracker]. [load] with a negative interval asks for one fix (a
 * known location is handed over at once); a positive interval keeps delivering fixes, at most one
 * per interval in milliseconds, until the owner drops [callback] and stops [listener].
 */
class LoadSession(var owner: BaseActivity?) {
    var callback: ((BRLocation) -> Unit)? = null

    /** Interval of the running request; null when nothing is requested. */
    var pendingRequest: Long? = null

    private var lastDelivered = 0L

    val listener: LifecycleHost = object : LifecycleHost {
        override fun onLocation(location: BRLocation) {
            val interval = pendingRequest ?: return
            val cb = callback ?: return
            if (owner == null) return
            val now = System.currentTimeMillis()
            if (interval > 0 && now - lastDelivered < interval) return
            lastDelivered = now
            if (interval < 0) {
                // A one-shot request ends with its first fix.
                pendingRequest = null
                LocationTracker.instance.onStop(this)
            }
            cb(location)
        }
    }

    fun load(interval: Long, cb: (BRLocation) -> Unit) {
        callback = cb
        pendingRequest = interval
        val known = AccountStore.currentLocation
        if (interval < 0 && known != null) {
            pendingRequest = null
            cb(known)
            return
        }
        LocationTracker.instance.onStart(listener)
    }
}
