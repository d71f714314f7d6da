package unnamed

import android.webkit.JavascriptInterface
import com.calvomex.lorlalia.app.discount_fuel.details.DidiDetailActivity
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

/**
 * What the Didi station page may call through the bridge: its referer, navigation to the station
 * and the user's location (GCJ-02, as the page expects). Pages the view has moved on to on another
 * host get neither.
 */
class JsCallback(private val activity: DidiDetailActivity) {

    @JavascriptInterface
    fun setReferer(data: Any?) {
    }

    @JavascriptInterface
    fun launchNav(data: Any?) {
        activity.scope.launch {
            if (!activity.showsOwnPage()) return@launch
            val json = jacksonObjectMapper().readTree(data.toString())
            val toLat = json["toLat"].asDouble()
            val toLng = json["toLng"].asDouble()
            val toName = json["toName"].asText()
            val navigate = MapNavigationAction(toLat, toLng, CoordType.GCJ02, activity, toName)
            MXDialog.select(activity, listOf("百度地图", "高德地图")) { navigate.invoke(it) }
        }
    }

    @JavascriptInterface
    fun getLocation(data: Any?, handler: WebBridge) {
        activity.scope.launch {
            if (!activity.showsOwnPage()) return@launch
            val location = activity.location ?: AccountStore.currentLocation ?: return@launch
            val from = if (location.coordinateType == "wgs84") CoordType.WGS84 else CoordType.BD09
            // convert returns {lon, lat}.
            val point = CoordUtils.convert(location.latitude, location.longitude, from, CoordType.GCJ02)
            handler.onResult(hashMapOf("lat" to point[1], "lng" to point[0]))
        }
    }
}
