/*
 * Wraps the shared LocationManager so a lifecycle-bound caller can get continuous location updates
 * or a single fix. addListener and requestLocation both register the one locationCallback with the
 * manager and start it. On each update the callback notifies persistent listeners first, then the
 * one-shot callbacks, which it then clears. Observation ends when an update leaves no persistent
 * listeners, or when the lifecycle reaches ON_DESTROY: the callback is unregistered, the manager
 * is stopped and both lists are emptied.
 */
package com.calvomex.location.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.location.BDLocation
import location.LocationManager
import util.Waiter

/**
 * 位置服务，所属生命周期销毁时自动停止监听
 */
class BRLocationObserver(lifecycle: Lifecycle) : LifecycleEventObserver {
    companion object {
        fun getLastLocation(): BDLocation? {
            return LocationManager.instance.currentLocation
        }
    }

    /**
     * Gates the callback, so updates that still arrive after stopObserving are ignored.
     */
    private var observing = false

    private val listeners = ArrayList<(BDLocation) -> Unit>()
    private val oneShotCallbacks = ArrayList<(BDLocation) -> Unit>()

    private val locationCallback: () -> Unit

    init {
        locationCallback = {
            val loc = LocationManager.instance.currentLocation
            if (observing && loc != null) {

                // Iterates over copies, so a callback that calls addListener or requestLocation
                // during notification does not change the list being iterated.
                listeners.toList().forEach {
                    it(loc)
                }

                oneShotCallbacks.toList().forEach {
                    it(loc)
                }
                oneShotCallbacks.clear()

                // 自动取消监听
                if (listeners.isEmpty()) {
                    // With only one-shot callbacks registered, the first non-null fix ends
                    // observation.
                    stopObserving()
                }
            }
        }
        lifecycle.addObserver(this)

    }

    private fun stopObserving() {
        LocationManager.instance.removeListener(locationCallback)
        LocationManager.instance.stop()
        oneShotCallbacks.clear()
        listeners.clear()
        observing = false
    }

    /**
     * 开始持续监听位置
     */
    fun addListener(listener: (BDLocation) -> Unit) {
        // Duplicates are detected by lambda equality, so passing the same instance twice keeps one
        // entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        LocationManager.instance.addListener(locationCallback)
        LocationManager.instance.start()
        observing = true
    }

    /**
     * 获取一次位置
     * @param listener 有已缓存的位置，则立即返回位置。没有则开始监听，直到获取到位置后立即停止监听。
     */
    fun requestLocation(listener: (BDLocation) -> Unit) {
        val loc = LocationManager.instance.currentLocation
        // A cached fix answers at once, without registering the callback or starting the manager.
        if (loc != null) {
            listener(loc)
        } else {
            if (!oneShotCallbacks.contains(listener)) {
                oneShotCallbacks.add(listener)
            }
            LocationManager.instance.addListener(locationCallback)
            LocationManager.instance.start()
            observing = true
        }
    }

    /**
     * 获取一次位置，可在协程环境下，以同步程序的写法等待获取一次位置
     * @return 有已缓存的位置，则立即返回位置。没有则开始监听，直到获取到位置后立即停止监听。
     */
    suspend fun awaitLocation(): BDLocation? {
        val waiter = Waiter()
        // The callback only resumes the waiter. The result is read again from the manager
        // afterwards, not taken from the callback's argument.
        requestLocation {
            waiter.resume()
        }
        waiter.await()
        return getLastLocation()
    }

    /**
     * Called when a state transition event happens.
     *
     * @param source The source of the event
     * @param event  The event
     */
    override
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopObserving()
        }
    }
}
