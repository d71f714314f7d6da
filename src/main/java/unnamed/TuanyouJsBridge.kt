package unnamed

import android.webkit.JavascriptInterface
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

/**
 * What the Tuanyou pay page may call (as "czb"): extra request headers for its next loads and
 * navigation to the station (GCJ-02 coordinates), the latter only from a page on the screen's own
 * host.
 */
class TuanyouJsBridge(private val activity: TuanyouPayActivity) {

    @JavascriptInterface
    fun setExtraInfoHead(key: String, value: String) {
        activity.extraHeaders?.put(key, value)
    }

    @JavascriptInterface
    fun startNavigate(sLat: String, sLng: String, dLat: String, dLng: String) {
        activity.scope.launch {
            if (!activity.showsOwnPage()) return@launch
            val lat = dLat.toDoubleOrNull() ?: return@launch
            val lng = dLng.toDoubleOrNull() ?: return@launch
            val navigate = MapNavigationAction(lat, lng, CoordType.GCJ02, activity, "团油加油站")
            MXDialog.select(activity, listOf("百度地图", "高德地图")) { navigate.invoke(it) }
        }
    }
}
