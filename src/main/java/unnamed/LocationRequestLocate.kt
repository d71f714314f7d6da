package unnamed

import android.content.Intent
import android.provider.Settings
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Makes location usable for [LocationRequest.activity]: asks for the location permissions when
 * they are missing, then opens the system location settings when no provider is on. Returns
 * whether location is ready now.
 */
suspend fun LocationRequest.locate(): Boolean {
    if (isReady()) return true
    if (!hasPermissions()) {
        val granted = suspendCancellableCoroutine<Boolean> { cont ->
            PermissionDialog(activity, listOf(PermissionDialog.LOCATION_PERMISSION)).request { ok: Any? ->
                if (cont.isActive) cont.resume(ok == true)
            }
        }
        if (!granted) return false
    }
    if (!isLocationEnabled()) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        return false
    }
    return true
}

/** Makes location usable, then waits for one fix; null when location cannot be used. */
suspend fun LocationRequest.fetchLocation(): com.calvomex.lorlalia.utils.location.BRLocation? {
    if (!locate()) return null
    return suspendCancellableCoroutine { cont ->
        LoadSession(activity).load(-1) { if (cont.isActive) cont.resume(it) }
    }
}
