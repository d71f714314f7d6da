/*
 * Draws a list of places as markers on a Baidu map and reports taps on them. setData only stores
 * the places. addToMap clears this set's earlier markers, draws the stored places and records
 * which overlay stands for which place, and onMarkerClick looks the tapped marker up in that
 * record.
 */
package lib.baidu.map.overlay

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.search.core.PoiInfo
import com.calvomex.lorlalia.R

/** Hears a tap on a place's marker. */
interface PoiClickListener {
    fun onClick(poiInfo: PoiInfo?)
}

/**
 * A set of place markers on [baiduMap]; as the map's marker listener it hands the tapped marker's
 * place to [listener].
 */
class PoiMarker(private val baiduMap: BaiduMap, private val listener: PoiClickListener) : BaiduMap.OnMarkerClickListener {
    private val pois = ArrayList<PoiInfo>()
    private val markers = HashMap<Overlay, PoiInfo>()

    fun setData(list: List<PoiInfo>?) {
        pois.clear()
        list?.let { pois.addAll(it) }
    }

    fun setData(poiInfo: PoiInfo) = setData(listOf(poiInfo))

    fun addToMap() {
        removeFromMap()
        // Places without a location are skipped, so they get no marker.
        pois.filter { it.location != null }.forEach {
            val marker = baiduMap.addOverlay(MarkerOptions().position(it.location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)))
            markers[marker] = it
        }
    }

    fun removeFromMap() {
        markers.keys.forEach { it.remove() }
        markers.clear()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker this set did not draw returns false, leaving the tap unhandled here.
        val poi = markers[marker] ?: return false
        listener.onClick(poi)
        return true
    }
}
