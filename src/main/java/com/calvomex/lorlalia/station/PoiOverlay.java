/*
 * Turns a Baidu POI search result into gas-station markers and sends marker taps back to a
 * listener. setData copies the result's places into pois. addToMap adds one marker per located
 * place, storing the place's list index in the marker's extra Bundle. onMarkerClick reads that
 * index back and looks the place up in pois, so markers and the list only match when addToMap runs
 * after the setData that filled it. zoomToSpan moves the map to the first place that has a
 * location.
 */
package com.calvomex.lorlalia.station;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.calvomex.lorlalia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of a search result as gas-station markers on the map; tapping a marker reports its
 * place and index to the PoiClickListener.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    /**
     * Bundle key under which each marker carries its position in pois.
     */
    private static final String KEY_INDEX = "index";

    public interface PoiClickListener {
        void onPoiClick(PoiInfo poiInfo, int index);
    }

    private final BaiduMap map;
    private final PoiClickListener listener;
    /**
     * Marker indexes point into this list, so its order must stay fixed between addToMap and a
     * tap.
     */
    private final List<PoiInfo> pois = new ArrayList<>();

    public PoiOverlay(BaiduMap map, PoiClickListener listener) {
        this.map = map;
        this.listener = listener;
    }

    public void setData(PoiResult result) {
        // Clearing first means a null result, or one with no places, leaves an empty list rather
        // than the previous places.
        pois.clear();
        if (result != null && result.getAllPoi() != null) {
            pois.addAll(result.getAllPoi());
        }
    }

    /** One marker per place that has a location. */
    public void addToMap() {
        for (int i = 0; i < pois.size(); i++) {
            PoiInfo poi = pois.get(i);
            // Places without a location get no marker, but i still counts them, so each index is
            // the place's position in the full list: for places A (no location) and B, B's marker
            // carries 1.
            if (poi.location == null) {
                continue;
            }
            Bundle extra = new Bundle();
            extra.putInt(KEY_INDEX, i);
            map.addOverlay(new MarkerOptions().position(poi.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.da_marker_gas)).extraInfo(extra));
        }
    }

    /** Centres the map on the first place. */
    public void zoomToSpan() {
        for (PoiInfo poi : pois) {
            if (poi.location != null) {
                map.animateMapStatus(MapStatusUpdateFactory.newLatLng(poi.location));
                return;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extra = marker.getExtraInfo();
        // Markers without an index were not added here; returning false reports the tap as not
        // handled.
        if (extra == null || !extra.containsKey(KEY_INDEX)) {
            return false;
        }
        int index = extra.getInt(KEY_INDEX);
        // The bounds check drops an index that no longer fits after setData stored a shorter list.
        if (listener != null && index >= 0 && index < pois.size()) {
            listener.onPoiClick(pois.get(index), index);
        }
        // A marker of ours counts as handled even when no listener is set or its index is out of
        // range.
        return true;
    }
}
