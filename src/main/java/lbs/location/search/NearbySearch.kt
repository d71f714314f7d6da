package lbs.location.search

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch

/**
 * The older station picker's nearby search (Baidu POI search): places named like the keyword
 * within the radius of a point, one page at a time, reported to the listener with the page asked
 * for and the page count; no point, no places or an error is onNearSearchError.
 */
class NearbySearch(private val listener: SearchListener) {
    interface SearchListener {
        fun onNearSearchError()
        fun onNearSearchSuccess(result: PoiResult, currentPage: Int, maxPage: Int)
    }

    private var page = 0

    private val poiSearch = PoiSearch.newInstance().apply {
        setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR && !result.allPoi.isNullOrEmpty())
                    listener.onNearSearchSuccess(result, page, result.totalPageNum)
                else listener.onNearSearchError()
            }

            override fun onGetPoiDetailResult(result: PoiDetailResult) {}
            override fun onGetPoiIndoorResult(result: PoiIndoorResult) {}
        })
    }

    fun searchNearStation(latLng: LatLng?, keyword: String, radius: Int, page: Int = 0) {
        if (latLng == null) {
            listener.onNearSearchError()
            return
        }
        this.page = page
        poiSearch.searchNearby(PoiNearbySearchOption().keyword(keyword).location(latLng).radius(radius).pageNum(page))
    }
}
