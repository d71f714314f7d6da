/*
 * Ties a location helper to a Lifecycle: construction registers the observer, and ON_DESTROY
 * removes all listeners and stops the client. requestLocation streams fixes, while awaitLocation
 * suspends for one fix and saves it through InfoHelp.
 */
package com.calvomex.lorlalia.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.location.BDLocation
import com.calvomex.lorlalia.biz.InfoHelp
import com.calvomex.lorlalia.model.BRLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.BDLocationHelper
import sync.SignalAwaiter

/**
 * 简单的定位生命周期观察者，实现自动终止定位
 */
class BRLocationLifecycle(context: Context, lifecycle: Lifecycle) : LifecycleEventObserver {

    private val locationClient: BDLocationHelper

    init {
        lifecycle.addObserver(this)
        locationClient = BDLocationHelper(context)
    }

    /**
     * Each call adds another listener, which stays until ON_DESTROY; updates where lastLocation is
     * null are skipped.
     */
    fun requestLocation(call: (BDLocation) -> Unit) {
        locationClient.addLocationListener {
            call(locationClient.lastLocation() ?: return@addLocationListener)
        }
        locationClient.start()
    }

    suspend fun awaitLocation(): BDLocation? {
        return withContext(Dispatchers.Main) {
            val waiter = SignalAwaiter()
            var location: BDLocation? = null
            // Signals only on a non-null fix, so null updates keep the wait going until the limit.
            val push: () -> Unit = {
                location = locationClient.lastLocation()
                if (location != null) {
                    waiter.signal()
                }
            }
            locationClient.addLocationListener(push)
            locationClient.start()
            // 最多等待 60 个时间单位，收到定位后提前唤醒
            waiter.await(60)
            // Runs even after a timeout and stops the client; location then stays null.
            locationClient.removeLocationListener(push)
            locationClient.stop()
            location?.let {
                // The save runs off Main and finishes before the fix is returned.
                withContext(Dispatchers.IO) {
                    InfoHelp.updateLocation(BRLocation.fromBDLocation(it))
                }
            }
            location
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Clearing all listeners also drops those added by requestLocation.
        if (event == Lifecycle.Event.ON_DESTROY) {
            locationClient.removeAllListeners()
            locationClient.stop()
        }
    }
}
