/*
 * A shared volatile flag that onAvailable and onLost update; it reads true until the first
 * callback arrives.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

/** Keeps whether the device has a default network. */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        isAvailable = true
    }

    override fun onLost(network: Network) {
        isAvailable = false
    }

    companion object {
        @JvmStatic
        @Volatile
        var isAvailable = true
    }
}
