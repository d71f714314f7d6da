// Stand-in for the Baidu map search SDK's PoiSearch (not served): there is no place search to ask,
// so every nearby search reports RESULT_NOT_FOUND to the listener.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener != null) {
            PoiResult result = new PoiResult();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            listener.onGetPoiResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
