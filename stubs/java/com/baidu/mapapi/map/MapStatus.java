// Stand-in for the Baidu map SDK's MapStatus (not served): where the plain map area is centred.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;
    /** The area shown: a square around target whose side halves with every zoom level. */
    public final com.baidu.mapapi.model.LatLngBounds bound;

    public MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        double half = 180 / Math.pow(2, zoom);
        this.bound = new com.baidu.mapapi.model.LatLngBounds(
                new LatLng(target.latitude + half, target.longitude + half),
                new LatLng(target.latitude - half, target.longitude - half));
    }
}
