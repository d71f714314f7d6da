package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Calls onChanged each time the cloud backup state (e.g. a restore) reports a change, from the
 * owner's creation until its destruction.
 */
class CloudBackupLifecycleObserver(
    private val manager: BackupServiceBase,
    private val onChanged: () -> Unit,
) : DefaultLifecycleObserver {
    private var registeredAt: Any? = null
    private val observer = Observer<Any> { value ->
        // The value held when the observer is added is no change: it is skipped.
        if (value !== registeredAt) onChanged()
        registeredAt = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        registeredAt = manager.changed.value
        manager.changed.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        manager.changed.removeObserver(observer)
    }
}
