package lib.baidu.map

import android.location.Geocoder
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import unnamed.AppContext

/**
 * The older station form's search helper: stations near a point or in the shown area (Baidu POI
 * search), and the street at a long-pressed point (the device's geocoder), reported to [listener].
 */
class StationSearcher(private val listener: SearchListener) {
    interface SearchListener {
        fun onNearSearchSuccess(result: PoiResult, totalPoiNum: Int, totalPageNum: Int)
        fun onNearSearchError()
        fun onPointSuccess(poiInfo: PoiInfo)
        fun onPointError()
    }

    private val poiSearch = PoiSearch.newInstance().apply {
        setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR && !result.allPoi.isNullOrEmpty())
                    listener.onNearSearchSuccess(result, result.allPoi.size, 1)
                else listener.onNearSearchError()
            }

            override fun onGetPoiDetailResult(result: PoiDetailResult) {}
            override fun onGetPoiIndoorResult(result: PoiIndoorResult) {}
        })
    }

    fun searchNearStation(latLng: LatLng, keyword: String, radius: Int) {
        poiSearch.searchNearby(PoiNearbySearchOption().keyword(keyword).location(latLng).radius(radius))
    }

    /** Searches around the centre of [bound], as far as its corner. */
    fun searchBoundStation(bound: LatLngBounds, keyword: String) {
        val center = bound.center
        val result = FloatArray(1)
        android.location.Location.distanceBetween(center.latitude, center.longitude,
            bound.northeast.latitude, bound.northeast.longitude, result)
        searchNearStation(center, keyword, result[0].toInt())
    }

    /** The street address at [latLng] as a place there, or onPointError when none is known. */
    fun searchPoint(latLng: LatLng) {
        val place = try {
            @Suppress("DEPRECATION")
            Geocoder(AppContext.getContext()).getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        if (place == null) {
            listener.onPointError()
            return
        }
        listener.onPointSuccess(PoiInfo().apply {
            name = place.featureName ?: place.thoroughfare
            address = place.getAddressLine(0)
            city = place.locality
            postCode = place.postalCode
            phoneNum = place.phone
            location = latLng
        })
    }
}
