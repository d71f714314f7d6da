/*
 * Keeps the Baidu overlays it added, so each setData call removes the earlier batch before drawing
 * the new one, one marker per config with its icon loaded at its size.
 */
package overlay

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import image.ImageUtils
import marker.MarkerConfig

/** Shows a list of markers on [map], replacing the ones it showed before. */
class OverlayManager(private val map: BaiduMap) {
    private val overlays = ArrayList<Overlay>()

    fun setData(markers: List<MarkerConfig>) {
        // Given an empty list, setData just clears this manager's markers from the map.
        overlays.forEach { it.remove() }
        overlays.clear()
        markers.forEach {
            overlays.add(
                map.addOverlay(
                    MarkerOptions().position(LatLng(it.latitude, it.longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.loadBitmap(it.iconRes, it.size)))
                )
            )
        }
    }
}
