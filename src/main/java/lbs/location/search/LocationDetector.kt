/*
 * Continuous location for the older station picker, built on the Baidu location client. The client
 * is configured once in the constructor. setDetectionListener wraps a DetectionListener in a Baidu
 * listener that flattens each fix into plain fields. Set the listener before start, or any fixes
 * that arrive in the meantime reach nobody.
 */
package lbs.location.search

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/** Hears each location fix of a LocationDetector, field by field. */
interface DetectionListener {
    fun onSuccess(
        country: String, province: String, city: String, district: String, carrier: Int,
        locationType: Int, networkLocationType: String, coordinateType: String, longitude: Double,
        latitude: Double, radius: Float, address: String, streetNumber: String, streetName: String,
        time: Long
    )
}

/**
 * The older station picker's locator (Baidu location client): fixes every scanSpan milliseconds
 * between start and stop, each handed to the detection listener.
 */
class LocationDetector(context: Context, scanSpan: Int) {
    /**
     * The client gets the application context rather than the caller's, and its options stay fixed
     * for the object's life.
     */
    private val client = LocationClient(context.applicationContext).apply {
        locOption = LocationClientOption().apply {
            setScanSpan(scanSpan)
            setAddrType("all")
        }
    }
    private var listener: BDLocationListener? = null

    fun setDetectionListener(detection: DetectionListener) {
        // The earlier adapter is unregistered first, so there is at most one adapter and a new
        // listener replaces the old one instead of adding to it.
        listener?.let { client.unRegisterLocationListener(it) }
        listener = object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation?) {
                location ?: return
                // Missing strings become "", and time is the device clock when the fix is
                // received, not the fix's own time.
                detection.onSuccess(
                    location.country ?: "", location.province ?: "", location.city ?: "",
                    location.district ?: "", location.operators, location.locType,
                    location.networkLocationType ?: "", location.coorType ?: "", location.longitude,
                    location.latitude, location.radius, location.addrStr ?: "",
                    location.streetNumber ?: "", location.street ?: "", System.currentTimeMillis()
                )
            }
        }.also { client.registerLocationListener(it) }
    }

    fun start() = client.start()

    fun stop() = client.stop()
}
