/*
 * Listens for the system broadcast of location provider changes only between ON_START and ON_STOP,
 * registering and unregistering one receiver as the lifecycle moves. Each broadcast launches the
 * callback that is current at that moment in the given scope.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tells its callback when the location service is switched on or off, while the lifecycle is
 * started. The callback runs in [scope].
 */
class LocationWatcher(
    private val context: Context,
    private val scope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleEventObserver {
    private var callback: (() -> Unit)? = null
    /**
     * This flag blocks a second registration and the unregistering of a receiver that is not
     * registered, which would throw IllegalArgumentException.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The callback is read when the broadcast arrives, so a callback set later still takes
            // effect, and a broadcast that comes with no callback set is dropped.
            val cb = callback ?: return
            scope.launch { cb() }
        }
    }

    init {
        // Adding the observer in the constructor means a lifecycle that is already started sends
        // ON_START at once, and that registers the receiver.
        lifecycle.addObserver(this)
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> if (!registered) {
                context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
                registered = true
            }
            Lifecycle.Event.ON_STOP -> if (registered) {
                context.unregisterReceiver(receiver)
                registered = false
            }
            // ON_STOP has already unregistered the receiver by this point, so clearing the
            // callback only releases the reference to it.
            Lifecycle.Event.ON_DESTROY -> callback = null
            else -> {}
        }
    }
}
