package com.mx.vellevio.models

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mx.vellevio.base.ISkinChange
import com.mx.vellevio.utils.MXSkinObserver

/**
 * Listens for skin changes from ON_CREATE until ON_DESTROY of the lifecycle it is added to, and
 * calls onChange on each.
 */
class MXSkinLifecycleObserver(private val onChange: () -> Unit) : LifecycleEventObserver, ISkinChange {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> MXSkinObserver.addObserver(this)
            Lifecycle.Event.ON_DESTROY -> {
                MXSkinObserver.deleteObserver(this)
                source.lifecycle.removeObserver(this)
            }
            else -> {
                // Added after ON_CREATE: the first event seen still registers it.
                MXSkinObserver.addObserver(this)
            }
        }
    }

    override fun onSkinChange() {
        onChange.invoke()
    }
}
