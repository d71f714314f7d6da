/*
 * Lets a lifecycle-bound owner receive location results from LocationHelper, either continuously
 * or just once. Both start methods register locationTask with LocationHelper and start locating.
 * Each time locationTask runs, it hands the last location to every continuous callback and then to
 * every one-shot callback, clears the one-shot list, and stops locating when no continuous
 * callback is left. The object observes the lifecycle passed at construction, and ON_DESTROY stops
 * updates and drops every callback.
 */
package lorlalia.calvomex.location.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.location.BDLocation
import g.LocationHelper
import t5.log

class BRLocationObserver(lifecycle: Lifecycle) : LifecycleEventObserver {

    companion object {
        /**
         * 直接得到定位结果
         */
        fun getLastLocation(): BDLocation? {
            return LocationHelper.lastLocation()
        }
    }

    /**
     * 是否正在使用，标记，有需要可以根据应用场景加以利用。
     */
    private var started = false

    /**
     * 使用start方法增加的定位回调。
     */
    private val startCallbacks = ArrayList<(BDLocation) -> Unit>()

    /**
     * 使用startOnce方法增加的一次定位回调。
     */
    private val onceCallbacks = ArrayList<(BDLocation) -> Unit>()

    /**
     * 定位监听器
     */
    private val locationTask: () -> Unit = LocationDispatcher()

    init {
        lifecycle.addObserver(this)
    }

    private inner class LocationDispatcher : () -> Unit {
        override fun invoke() {
            val location = LocationHelper.lastLocation()
            // Nothing is delivered before a location exists or after stopUpdates has reset
            // started; the lists are copied so a callback may add or remove entries while they are
            // being walked.
            if (started && location != null) {
                startCallbacks.toList().forEach {
                    it.invoke(location)
                }
                onceCallbacks.toList().forEach {
                    it.invoke(location)
                }
                //一次性回调执行过之后移除。
                onceCallbacks.clear()
                //如果没有持续回调的话关闭定位。
                if (startCallbacks.isEmpty()) {
                    stopUpdates()
                }
            }
        }
    }

    private fun stopUpdates() {
        log(this, "LOC -- stop")
        LocationHelper.removeListener(locationTask)
        LocationHelper.stopLocating()
        onceCallbacks.clear()
        startCallbacks.clear()
        started = false
    }

    /**
     * 开启持续回调定位 [call]。
     * [LifecycleEventObserver] 生命周期结束后自动会关闭回调。
     */
    fun start(call: (BDLocation) -> Unit) {
        log(this, "LOC -- start")
        // contains uses equals, so passing the same lambda instance twice registers it only once.
        if (!startCallbacks.contains(call))
            startCallbacks.add(call)
        LocationHelper.addListener(locationTask)
        LocationHelper.startLocating()
        started = true
    }

    /**
     * 开启定位 执行且执行一次 [call]。
     * 已经定位成功时会直接执行回调。
     */
    fun startOnce(call: (BDLocation) -> Unit) {
        log(this, "LOC -- startOnce")
        val location = LocationHelper.lastLocation()
        // When a location is already known, the callback runs immediately and nothing is
        // registered or started.
        if (location != null) {
            call.invoke(location)
        } else {
            if (!onceCallbacks.contains(call))
                onceCallbacks.add(call)
            LocationHelper.addListener(locationTask)
            LocationHelper.startLocating()
            started = true
        }
    }

    /**
     * [LifecycleEventObserver] Implement
     * 监听当自身生命周期结束时关闭定位
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopUpdates()
        }
    }

}
