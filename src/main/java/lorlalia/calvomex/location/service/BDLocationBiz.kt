/*
 * Wraps a Baidu LocationClient so callers can subscribe to location updates for as long as a
 * Lifecycle lives. addCallback stores the callback and replays the cached fix. It then rebuilds
 * and starts a client that asks for a fix every second. The listener filters each fix, caches it
 * and passes it to the callbacks under lock. Callbacks that return false are removed, and the
 * client stops once none remain; ON_DESTROY releases everything.
 */
package lorlalia.calvomex.location.service

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import logging.logTag
import startup.SdkInitializer

class BDLocationBiz(
    val context: Context,
    private val lifecycle: Lifecycle,
    private val cityOnly: Boolean = true,
) : LifecycleEventObserver {

    /**
     * The cached fix lives in the companion, so all instances share it: a fix accepted by one
     * instance is replayed to new callbacks of another and suppresses an identical fix there.
     */
    companion object LocationHolder {
        private var lastLocation: BDLocation? = null

        fun getLastLocation(): BDLocation? {
            return lastLocation
        }
    }

    private val lock = Object()
    /**
     * A callback returns true to keep receiving updates and false to unsubscribe.
     */
    private val callbacks = ArrayList<(BDLocation) -> Boolean>()

    init {
        SdkInitializer.initialize()
        LocationClient.setAgreePrivacy(true)
        // Observing the lifecycle here ties release to ON_DESTROY.
        lifecycle.addObserver(this)
    }

    private var client: LocationClient? = null
    private val listener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(loc: BDLocation?) {
            loc ?: return
            // Only GPS, offline, network and cache fixes pass; any other locType is logged and
            // ignored.
            when (loc.locType) {
                BDLocation.TypeGpsLocation,
                BDLocation.TypeOffLineLocation,
                BDLocation.TypeNetWorkLocation,
                BDLocation.TypeCacheLocation -> {
                }
                else -> {
                    Log.v(logTag(this), "LD failed: ${loc.locType}")
                    return
                }
            }
            // 位置与方向都未变化时不再通知
            if (loc.latitude == lastLocation?.latitude
                && loc.longitude == lastLocation?.longitude
                && loc.direction == lastLocation?.direction
            ) {
                return
            }
            // A fix without a city or province is dropped and does not replace lastLocation.
            if (loc.city.isNullOrBlank() || loc.province.isNullOrBlank()) {
                return
            }
            Log.v(logTag(this), "更新定位：(${loc.longitude},${loc.latitude}) - ${loc.addrStr}")
            lastLocation = loc

            // 通知一下最新位置
            synchronized(lock) {
                // Iterating over a copy lets callbacks be removed from the real list mid-loop.
                callbacks.toList().forEach { c ->
                    if (c.invoke(loc).not()) {
                        callbacks.remove(c)
                    }
                }
                // A later addCallback builds a new client, so stopping here is not permanent.
                if (callbacks.isEmpty()) {
                    stopLocation()
                }
            }
        }
    }

    fun addCallback(call: (BDLocation) -> Boolean) {
        synchronized(lock) {
            callbacks.add(call)
        }

        // The replay runs outside the lock and its result is ignored, so a callback returning
        // false here stays registered.
        lastLocation?.let {
            call.invoke(it)
        }

        // Every call replaces the client, so each new subscriber restarts updates with fresh
        // options.
        if (client != null) {
            stopLocation()
        }
        this.client = LocationClient(context)
        try {
            val option = LocationClientOption()
            option.setIsNeedAddress(true)
            option.setNeedDeviceDirect(true)
            option.setIsNeedLocationDescribe(true)
            option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC)
            option.setLocationNotify(true)
            option.setOnceLocation(false)
            // With cityOnly set, Battery_Saving mode is used; otherwise Hight_Accuracy.
            option.setLocationMode(
                if (cityOnly)
                    LocationClientOption.LocationMode.Battery_Saving
                else LocationClientOption.LocationMode.Hight_Accuracy
            )
            option.setCoorType("bd09ll")
            // 1000 ms between requests; the Wi-Fi cache timeout below is 5 * 60 * 1000 = 300000
            // ms.
            option.setScanSpan(1000)
            option.setIgnoreKillProcess(false)
            option.SetIgnoreCacheException(false)
            option.setWifiCacheTimeOut(5 * 60 * 1000)
            option.setEnableSimulateGps(false)
            option.setNeedNewVersionRgc(true)
            client!!.setLocOption(option)
            client!!.registerLocationListener(listener)
            client!!.start()
            client!!.requestLocation()
            Log.v(logTag(this@BDLocationBiz), "LD start")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike release, this keeps the registered callbacks.
     */
    fun stopLocation() {
        client?.unRegisterLocationListener(listener)
        client?.stop()
        client = null
        Log.v(logTag(this), "LD stop")
    }

    private fun release() {
        client?.unRegisterLocationListener(listener)
        client?.stop()
        client = null
        // Clearing callbacks means no earlier subscriber is notified after destroy.
        callbacks.clear()
        Log.v(logTag(this@BDLocationBiz), "LD release")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }
}
