package lib.baidu.map

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClientOption

/** Hears the fixes of a [LocationClient]. */
interface LocationListener {
    fun onReceiveLocation(location: BDLocation?)
}

/** The older screens' location helper: the Baidu location client asking every [scanSpan] ms. */
class LocationClient(context: Context, scanSpan: Int) {
    private val client = com.baidu.location.LocationClient(context.applicationContext).apply {
        locOption = LocationClientOption().apply { setScanSpan(scanSpan) }
    }
    private var listener: BDLocationListener? = null

    fun setDetectionListener(detection: LocationListener) {
        listener?.let { client.unRegisterLocationListener(it) }
        listener = BDLocationListener { detection.onReceiveLocation(it) }.also { client.registerLocationListener(it) }
    }

    fun start() = client.start()

    fun stop() = client.stop()
}
