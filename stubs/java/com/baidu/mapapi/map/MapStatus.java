// Stand-in for the Baidu map SDK's MapStatus (not served): where the plain map area is centred.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;

    public MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
